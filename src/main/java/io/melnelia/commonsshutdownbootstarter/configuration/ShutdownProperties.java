/*
 * Holds settings bound from properties under the redshutdown prefix, exposing one duration through
 * a getter and setter pair that Spring Boot's binder uses.
 */
package io.melnelia.commonsshutdownbootstarter.configuration;

import java.time.Duration;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = ShutdownProperties.PREFIX)
public class ShutdownProperties {
    public static final String PREFIX = "redshutdown";

    /**
     * Maximum time the thread pool waits for remaining tasks after shutdown.
     */
    private Duration poolAwaitTermination = Duration.ofSeconds(60);

    public Duration getPoolAwaitTermination() {
        return poolAwaitTermination;
    }

    /**
     * Binding redshutdown.pool-await-termination=30s replaces the sixty-second default; a null
     * passed here is stored as is.
     */
    public void setPoolAwaitTermination(Duration poolAwaitTermination) {
        this.poolAwaitTermination = poolAwaitTermination;
    }
}
