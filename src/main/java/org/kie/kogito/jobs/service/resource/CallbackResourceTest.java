package org.kie.kogito.jobs.service.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The callback target for trying the service on itself: accepts a job's POST.
 */
@Path("/callback")
public class CallbackResourceTest {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Response callback(String job) {
        // Answers 200 whatever the body, so a job sent here ends EXECUTED.
        return Response.ok().build();
    }
}
