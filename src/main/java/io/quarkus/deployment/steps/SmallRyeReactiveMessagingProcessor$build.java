/*
 * Static-init startup task that creates the messaging context from four empty lists and stores it
 * in the shared StartupContext, where later tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;

public class SmallRyeReactiveMessagingProcessor$build implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        // The slots array is created fresh here, so the recorder held in it lives only for this
        // call.
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeReactiveMessagingRecorder();
        context.putValue("proxykey110", ((SmallRyeReactiveMessagingRecorder)slots[0]).createContext(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()));
    }
}
