/*
 * Registers the static-init synthetic beans: a one-entry map pairs the reactive messaging context
 * key with the value under proxykey110, and ArcRecorder.initStaticSupplierBeans receives that map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] slots = new Object[4];
        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        ArcRecorder recorder = new ArcRecorder();
        slots[0] = recorder;
        slots[2] = new HashMap();
        ((HashMap) slots[2]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey110"));
        slots[3] = slots[2];
        // slots[3] refers to the same HashMap as slots[2], not a copy, so the recorder sees the
        // single entry put above.
        recorder.initStaticSupplierBeans((Map) slots[3]);
    }
}
