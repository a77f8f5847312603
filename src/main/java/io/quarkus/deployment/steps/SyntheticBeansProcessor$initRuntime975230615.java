/*
 * Fills a map from bean key strings to values held in the StartupContext and passes it to
 * ArcRecorder.initRuntimeSupplierBeans. First it wraps the RuntimeValue objects under proxykey55
 * and proxykey56 with createSupplier and stores the results under proxykey112 and proxykey113. The
 * map then reads those two values back for the two Router types. The other entries copy context
 * values as they stand, including the raw command-line arguments and the Vert.x and event loop
 * values that the Vert.x build task stores.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] slots = new Object[4];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        ArcRecorder recorder = new ArcRecorder();
        slots[0] = recorder;
        // These two puts must come before the map is filled, because the Router entries below read
        // proxykey112 and proxykey113 back out of the context.
        context.putValue("proxykey112", recorder.createSupplier((RuntimeValue) context.getValue("proxykey55")));
        context.putValue("proxykey113", recorder.createSupplier((RuntimeValue) context.getValue("proxykey56")));
        // Each key joins a type name with a suffix; the two EventLoopGroup entries share a type
        // name and differ only in suffix, so both survive in the HashMap.
        slots[2] = new HashMap();
        ((HashMap) slots[2]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey52"));
        ((HashMap) slots[2]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey50"));
        ((HashMap) slots[2]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey113"));
        ((HashMap) slots[2]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey70"));
        ((HashMap) slots[2]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey48"));
        ((HashMap) slots[2]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey112"));
        ((HashMap) slots[2]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey31"));
        ((HashMap) slots[2]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((HashMap) slots[2]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey51"));
        ((HashMap) slots[2]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey61"));
        ((HashMap) slots[2]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey59"));
        slots[3] = slots[2];
        // The recorder receives all eleven entries in one call, after every put above has run.
        recorder.initRuntimeSupplierBeans((Map) slots[3]);
    }
}
