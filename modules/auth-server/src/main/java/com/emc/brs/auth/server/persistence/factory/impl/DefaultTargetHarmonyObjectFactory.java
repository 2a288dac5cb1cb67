/*
 * Pairs an action name with a Harmony object name in a new DefaultTargetHarmonyObject on every
 * call, keeping no state between calls. The create, read, update and delete builders take the
 * action name from the matching HarmonyObjectActionType constant. The read and update overloads
 * also attach a UserIdentity. The custom builder passes the caller's action name through as is.
 */
package com.emc.brs.auth.server.persistence.factory.impl;

import com.emc.brs.auth.server.persistence.factory.TargetHarmonyObjectFactory;
import com.emc.brs.auth.server.persistence.model.HarmonyObjectActionType;
import com.emc.brs.auth.server.persistence.model.TargetHarmonyObject;
import com.emc.brs.auth.server.persistence.model.UserIdentity;
import com.emc.brs.auth.server.persistence.model.impl.DefaultTargetHarmonyObject;

/**
 * DefaultTargetHarmonyObjectFactory provides default implementation for
 * <code>TargetHarmonyObjectFactory</code> interface. It builds default
 * implementation of TargetHarmonyObject instances.
 */
public class DefaultTargetHarmonyObjectFactory implements TargetHarmonyObjectFactory {

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForCreateAction(String harmonyObjectName) {
        // Built without a UserIdentity, because this interface has no create overload that takes
        // one.
        return new DefaultTargetHarmonyObject(HarmonyObjectActionType.ActionCreate.getActionTypeName(),
                                              harmonyObjectName);
    }

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForReadAction(String harmonyObjectName) {
        return new DefaultTargetHarmonyObject(HarmonyObjectActionType.ActionRead.getActionTypeName(), harmonyObjectName);
    }

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForReadAction(String harmonyObjectName,
                                                                     UserIdentity userIdentity) {
        // Same action and object name as the one-argument read builder, with the given
        // UserIdentity added to the target.
        return new DefaultTargetHarmonyObject(HarmonyObjectActionType.ActionRead.getActionTypeName(),
                                              harmonyObjectName,
                                              userIdentity);
    }

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForUpdateAction(String harmonyObjectName) {
        return new DefaultTargetHarmonyObject(HarmonyObjectActionType.ActionUpdate.getActionTypeName(),
                                              harmonyObjectName);
    }

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForUpdateAction(String harmonyObjectName,
                                                                     UserIdentity userIdentity) {
        // Differs from the one-argument update builder only in passing the UserIdentity to the
        // target as well.
        return new DefaultTargetHarmonyObject(HarmonyObjectActionType.ActionUpdate.getActionTypeName(),
                                              harmonyObjectName,
                                              userIdentity);
    }

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForDeleteAction(String harmonyObjectName) {
        // Delete, like create, is built only without a UserIdentity.
        return new DefaultTargetHarmonyObject(HarmonyObjectActionType.ActionDelete.getActionTypeName(),
                                              harmonyObjectName);
    }

    @Override
    public TargetHarmonyObject buildTargetHarmonyObjectForCustomAction(String actionName, String harmonyObjectName) {
        // The action name is not checked against HarmonyObjectActionType, so any string is
        // accepted. Arguments keep the constructor's order, action first, so a call such as
        // ("export", "policy") yields action "export" on object "policy".
        return new DefaultTargetHarmonyObject(actionName, harmonyObjectName);
    }
}
