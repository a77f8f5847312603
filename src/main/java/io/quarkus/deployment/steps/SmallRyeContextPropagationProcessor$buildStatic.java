/*
 * Static-init startup task that discovers ThreadContextProvider and ContextManagerExtension
 * implementations through ServiceLoader and passes both lists to configureStaticInit.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

public class SmallRyeContextPropagationProcessor$buildStatic implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, new Object[1]);
    }
    public void deploy_0(StartupContext context, Object[] slots) {
        // ServiceLoader.load uses the thread context class loader, and Provider::get instantiates
        // each service; a provider that fails to load or construct raises
        // ServiceConfigurationError during the stream, aborting this task.
        slots[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)slots[0]).configureStaticInit(ServiceLoader.load(ThreadContextProvider.class).stream().map(ServiceLoader.Provider::get).toList(), ServiceLoader.load(ContextManagerExtension.class).stream().map(ServiceLoader.Provider::get).toList());
    }
}
