package d.b.a;

import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.Future;

/** Stand-in for the image loader's request: hands on to Glide's RequestBuilder. */
public class j<T> {
    private RequestBuilder<T> builder;

    j(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** Sets what to load: a File, a path or a Uri. */
    public j<T> a(Object model) {
        builder = builder.load(model);
        return this;
    }

    /** Starts loading at the given size; get() on the result waits for it. */
    public Future<T> c(int width, int height) {
        return builder.submit(width, height);
    }
}
