/*
 * Checks the full shutdown sequence on a real context: a task submitted before close still
 * completes, close publishes exactly one RedShutdownEvent, and afterwards the marker is set and
 * the pool rejects new work.
 */
package io.melnelia.commonsshutdownbootstarter.support;

import static org.junit.jupiter.api.Assertions.*;

import io.melnelia.commonsshutdownbootstarter.event.RedShutdownEvent;
import io.melnelia.commonsshutdownbootstarter.taskshutdown.exception.ShutdownTaskRejectedException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * The only test that closes a context, as the marker stays set.
 */
@EnableAutoConfiguration
class ShutdownAutoConfigurationTest {

    @Test
    void closeWaitsForTasksMarksShutdownPublishesEventAndRejectsNewTasks() throws Exception {
        var context = new AnnotationConfigApplicationContext(ShutdownAutoConfigurationTest.class);
        var pool = context.getBean(ThreadPoolTaskExecutor.class);
        var events = new AtomicInteger();
        context.addApplicationListener((RedShutdownEvent event) -> events.incrementAndGet());
        var task = pool.submit(() -> {
            Thread.sleep(300);
            return "done";
        });
        // Closing destroys the pool, which waits for the 300 ms task, so isDone holds only if the
        // configured await termination exceeds that sleep.
        context.close();
        assertTrue(task.isDone());
        assertEquals("done", task.get());
        assertEquals(1, events.get());
        assertTrue(ShutdownMarker.isShutdown());
        // The decorator throws before the task reaches the pool, so the marker's exception
        // surfaces rather than an executor rejection.
        assertThrows(ShutdownTaskRejectedException.class, () -> pool.execute(() -> { }));
    }
}
