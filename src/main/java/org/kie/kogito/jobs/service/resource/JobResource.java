/*
 * REST resource that keeps jobs and their pending Vert.x timer ids in two concurrent maps keyed by
 * job id. create validates and schedules a job, replacing any earlier timer under that id; cancel
 * removes and cancels the timer. The timer callback removes its own entry, POSTs the job as JSON,
 * and then sets EXECUTED or ERROR from the outcome. Jobs stay in the map after they run or are
 * cancelled, so get still returns them.
 */
package org.kie.kogito.jobs.service.resource;

import io.vertx.core.Vertx;
import io.vertx.core.http.HttpClient;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.RequestOptions;
import io.vertx.core.json.Json;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Schedules jobs in memory: each is POSTed to its callbackEndpoint at its expirationTime, on the service's Vert.x.
 */
@Singleton
@Path("/jobs")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class JobResource {

    @Inject
    Vertx vertx;

    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final Map<String, Long> timers = new ConcurrentHashMap<>();

    @POST
    public Job create(Job job) {
        if (job == null || job.id == null || job.expirationTime == null || job.callbackEndpoint == null) {
            throw new BadRequestException("A job needs an id, an expirationTime and a callbackEndpoint");
        }
        long delay;
        try {
            // A past expirationTime gives a negative delay, which Math.max below raises to 1 ms
            // because setTimer rejects delays under 1; for example, a time 5 s ago gives -5000 and
            // the job runs almost at once.
            delay = Duration.between(OffsetDateTime.now(), OffsetDateTime.parse(job.expirationTime)).toMillis();
        } catch (DateTimeParseException e) {
            throw new BadRequestException("expirationTime is not an ISO-8601 date-time: " + job.expirationTime);
        }
        job.status = Job.Status.SCHEDULED;
        jobs.put(job.id, job);
        Long replaced = timers.put(job.id, vertx.setTimer(Math.max(1, delay), timer -> execute(job)));
        if (replaced != null) {
            vertx.cancelTimer(replaced); // a job posted again under its id is scheduled once
        }
        return job;
    }

    @GET
    @Path("/{id}")
    public Job get(@PathParam("id") String id) {
        Job job = jobs.get(id);
        if (job == null) {
            throw new NotFoundException("Job not found: " + id);
        }
        return job;
    }

    @DELETE
    @Path("/{id}")
    public Job cancel(@PathParam("id") String id) {
        Job job = get(id);
        // Only a job whose timer is still pending is marked CANCELED; once the timer has fired,
        // timers has no entry, so an executed or failed job is returned unchanged.
        Long timer = timers.remove(id);
        if (timer != null) {
            vertx.cancelTimer(timer);
            job.status = Job.Status.CANCELED;
        }
        return job;
    }

    private void execute(Job job) {
        // The entry is removed first, so a later cancel finds no timer and leaves the status to
        // this method.
        timers.remove(job.id);
        HttpClient client = vertx.createHttpClient();
        try {
            client.request(new RequestOptions().setMethod(HttpMethod.POST).setAbsoluteURI(job.callbackEndpoint)
                    .putHeader("Content-Type", MediaType.APPLICATION_JSON))
                    .compose(request -> request.send(Json.encode(job)))
                    .onComplete(response -> {
                        // Any status from 200 to 299 counts as success; integer division maps 204
                        // to 2 and 404 to 4.
                        boolean ok = response.succeeded() && response.result().statusCode() / 100 == 2;
                        job.status = ok ? Job.Status.EXECUTED : Job.Status.ERROR;
                        client.close();
                    });
        } catch (RuntimeException e) {
            job.status = Job.Status.ERROR;
            client.close();
        }
    }
}
