/*
 * Holds one static Spring thread pool, configured and started when the class loads, and execute
 * hands tasks to it.
 */
package com.pellador.bp.config;

import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class EventManagerExecutor {
    public static ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();

    static {
        executor.setCorePoolSize(20);
        executor.setMaxPoolSize(50);
        executor.setQueueCapacity(100);
        executor.setKeepAliveSeconds(15);
        executor.setThreadNamePrefix("event-executor-thread-");
        // The pool runs 20 core threads, then queues up to 100 tasks, then grows to 50 threads.
        // Past about 150 pending tasks, CallerRunsPolicy runs a new task on the submitting thread
        // instead of rejecting it.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        executor.setWaitForTasksToCompleteOnShutdown(true);
        executor.setAwaitTerminationSeconds(60);
        executor.initialize();
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
