package org.kie.kogito.jobs.service.resource.error;

import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.jboss.resteasy.spi.Failure;

/**
 * Answers errors as JSON {"message": ...}, with the status of a WebApplicationException, else 500.
 */
@Provider
public class DefaultErrorMapper implements ExceptionMapper<Exception> {

    @Override
    public Response toResponse(Exception exception) {
        if (exception instanceof Failure && ((Failure) exception).getResponse() != null) {
            return ((Failure) exception).getResponse(); // RESTEasy's own answer, such as OPTIONS with its Allow header
        }
        int status = exception instanceof WebApplicationException
                ? ((WebApplicationException) exception).getResponse().getStatus()
                : 500;
        return Response.status(status).type(MediaType.APPLICATION_JSON)
                .entity(Map.of("message", String.valueOf(exception.getMessage()))).build();
    }
}
