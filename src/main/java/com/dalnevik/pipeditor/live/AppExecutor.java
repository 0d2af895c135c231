/*
 * Holds one shared single-thread executor, so later work always queues behind earlier work, which
 * the tests rely on.
 */
package com.dalnevik.pipeditor.live;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background work, one task at a time in the order submitted. */
public class AppExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
