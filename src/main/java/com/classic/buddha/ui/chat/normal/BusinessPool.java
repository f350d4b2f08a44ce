/*
 * Holds one shared pool of 10 scheduled threads for long-running work, reached only through
 * instance(), since the private constructor blocks creating instances.
 */
package com.classic.buddha.ui.chat.normal;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 描述：自定义线程池处理耗时任务
 */
public class BusinessPool {

    private static final ScheduledExecutorService threadPoolExecutor =
            Executors.newScheduledThreadPool(10);


    private BusinessPool() {
    }

    public static ScheduledExecutorService instance() {
        return threadPoolExecutor;
    }
}
