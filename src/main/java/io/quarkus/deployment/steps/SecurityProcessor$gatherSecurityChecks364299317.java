/*
 * Builds the security-check table for four interceptor classes during startup. A single
 * SecurityCheckRecorder creates role, permit-all, authenticated and deny-all checks and stores
 * each in the StartupContext under its own key. It also creates a builder, binds each
 * interceptor's constructor and intercept method to one of those checks, and then finalizes the
 * builder with create. The keys must be stored before any getValue call reads them, so the order
 * of the steps matters.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

/**
 * Runs as a StartupTask, so the startup sequence calls deploy with its shared context.
 */
public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // Sets the step name before any recorder call runs, so that values and failures are
        // attributed to this step.
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // The array of size 12 holds intermediate objects by index for deploy_0, including the
        // recorder at index 0.
        deploy_0(context, new Object[12]);
    }
    /**
     * Each parameter-type array gets its own slot, so no array is shared between two addMethod
     * calls.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SecurityCheckRecorder();
        slots[2] = new String[1];
        ((String[])slots[2])[0] = "";
        // The roles check under proxykey75 is later bound only to the RolesAllowedInterceptor
        // constructor.
        context.putValue("proxykey75", ((SecurityCheckRecorder)slots[0]).rolesAllowed((String[])slots[2]));
        slots[3] = new String[1];
        ((String[])slots[3])[0] = "";
        // A second, separate roles check is built from a fresh array and bound to
        // RolesAllowedInterceptor.intercept.
        context.putValue("proxykey76", ((SecurityCheckRecorder)slots[0]).rolesAllowed((String[])slots[3]));
        // Every check kind is created twice, once for a constructor binding and once for an
        // intercept binding.
        context.putValue("proxykey77", ((SecurityCheckRecorder)slots[0]).permitAll());
        context.putValue("proxykey78", ((SecurityCheckRecorder)slots[0]).permitAll());
        context.putValue("proxykey79", ((SecurityCheckRecorder)slots[0]).authenticated());
        context.putValue("proxykey80", ((SecurityCheckRecorder)slots[0]).authenticated());
        context.putValue("proxykey81", ((SecurityCheckRecorder)slots[0]).denyAll());
        context.putValue("proxykey82", ((SecurityCheckRecorder)slots[0]).denyAll());
        // Each addMethod call reads the builder back under proxykey84, and create finalizes it
        // after the last binding.
        context.putValue("proxykey84", ((SecurityCheckRecorder)slots[0]).newBuilder());
        // The one-element array names the parameter type of intercept(InvocationContext), so the
        // binding matches that overload.
        slots[4] = new String[1];
        ((String[])slots[4])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[])slots[4], (SecurityCheck)context.getValue("proxykey76"));
        // The empty array describes the no-argument constructor, which is named "<init>".
        slots[5] = new String[0];
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[])slots[5], (SecurityCheck)context.getValue("proxykey75"));
        slots[6] = new String[1];
        ((String[])slots[6])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[])slots[6], (SecurityCheck)context.getValue("proxykey82"));
        slots[7] = new String[0];
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[])slots[7], (SecurityCheck)context.getValue("proxykey81"));
        slots[8] = new String[0];
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[])slots[8], (SecurityCheck)context.getValue("proxykey77"));
        slots[9] = new String[1];
        ((String[])slots[9])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[])slots[9], (SecurityCheck)context.getValue("proxykey78"));
        slots[10] = new String[0];
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[])slots[10], (SecurityCheck)context.getValue("proxykey79"));
        // This is the last binding; create runs only after all eight constructor and intercept
        // bindings are added.
        slots[11] = new String[1];
        ((String[])slots[11])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)slots[0]).addMethod((RuntimeValue)context.getValue("proxykey84"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[])slots[11], (SecurityCheck)context.getValue("proxykey80"));
        ((SecurityCheckRecorder)slots[0]).create((RuntimeValue)context.getValue("proxykey84"));
    }
}
