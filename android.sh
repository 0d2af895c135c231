#!/usr/bin/env bash
# Unpacks the AARs' classes, links all resources with aapt, writes the R classes (a library's R
# inherits the app's ids) and Robolectric's resource config.
set -e
t=$PWD/target app=com.dalnevik.pipeditor.live res=() pkgs=()
mkdir -p $t/gen $t/assets $t/classes/com/android/tools
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/app.ap_
r=$t/gen/${app//.//}/R.java
sed -i 's/static final class/static class/' $r
types=$(grep -o 'static class [a-z]*' $r | cut -d' ' -f3)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p $t/gen/${p//.//}
  { echo "package $p; public final class R {"
    for k in $types; do echo "public static class $k extends $app.R.$k {}"; done
    echo "}"; } > $t/gen/${p//.//}/R.java
done
printf '%s\n' android_merged_manifest=$PWD/src/main/AndroidManifest.xml android_resource_apk=$t/app.ap_ \
  android_merged_assets=$t/assets android_custom_package=$app > $t/classes/com/android/tools/test_config.properties
