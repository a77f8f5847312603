package org.kie.kogito.jobs.service.resource;

/**
 * A job: at its expirationTime (ISO-8601 date-time) the service POSTs it to its callbackEndpoint.
 */
public class Job {
    public enum Status {
        SCHEDULED,
        EXECUTED,
        ERROR,
        CANCELED
    }

    public String id;
    public String expirationTime;
    public String callbackEndpoint;
    public volatile Status status;
}
