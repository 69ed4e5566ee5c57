/*
 * Hooks into context shutdown: when closing starts, a process-wide shutdown marker is set and then
 * a RedShutdownEvent is published. The executor bean refuses new tasks once the marker is set, but
 * lets tasks it already accepted finish within the configured await time.
 */
package io.melnelia.commonsshutdownbootstarter.support;

import io.melnelia.commonsshutdownbootstarter.configuration.ShutdownProperties;
import io.melnelia.commonsshutdownbootstarter.event.RedShutdownEvent;
import io.melnelia.commonsshutdownbootstarter.taskshutdown.exception.ShutdownTaskRejectedException;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Marks the shutdown, publishes {@link RedShutdownEvent} and provides the thread pool.
 */
@AutoConfiguration
@EnableConfigurationProperties(ShutdownProperties.class)
public class ShutdownAutoConfiguration {

    @EventListener
    public void onContextClosed(ContextClosedEvent event) {
        // Set before publishing so RedShutdownEvent listeners, and any task they submit, already
        // see the shutdown state.
        ShutdownMarker.setShutdown();
        event.getApplicationContext().publishEvent(new RedShutdownEvent(this));
    }

    @Bean
    public ThreadPoolTaskExecutor shutdownTaskExecutor(ShutdownProperties properties) {
        var executor = new ThreadPoolTaskExecutor();
        executor.setWaitForTasksToCompleteOnShutdown(true);
        executor.setAwaitTerminationMillis(properties.getPoolAwaitTermination().toMillis());
        // The decorator runs when a task is handed to the executor, so throwing here rejects
        // submissions made after the marker is set, not tasks already queued.
        executor.setTaskDecorator(task -> {
            if (ShutdownMarker.isShutdown()) {
                throw new ShutdownTaskRejectedException("Shutdown in progress");
            }
            return task;
        });
        return executor;
    }
}
