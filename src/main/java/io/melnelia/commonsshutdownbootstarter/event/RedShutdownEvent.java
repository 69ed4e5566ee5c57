/*
 * Marker application event that carries only its source, so listeners tell it apart by type alone.
 */
package io.melnelia.commonsshutdownbootstarter.event;

import org.springframework.context.ApplicationEvent;

public class RedShutdownEvent extends ApplicationEvent {

    public RedShutdownEvent(Object source) {
        super(source);
    }

}
