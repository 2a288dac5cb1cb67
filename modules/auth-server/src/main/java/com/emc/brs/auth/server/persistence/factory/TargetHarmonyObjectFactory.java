package com.emc.brs.auth.server.persistence.factory;

import com.emc.brs.auth.server.persistence.model.TargetHarmonyObject;
import com.emc.brs.auth.server.persistence.model.UserIdentity;

/**
 * Defines functional to build a TargetHarmonyObject instance for the given target Harmony
 * object name and target Harmony object action.
 */
public interface TargetHarmonyObjectFactory {

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and 'create'
     * action type.
     * <br>
     * The difference between this method and {@link #buildTargetHarmonyObjectForCustomAction(String, String)}
     * is that this one uses action type as 'create', to differentiate semantics it introduces
     * this special method.
     *
     * @param harmonyObjectName - target object name.
     * @return a TargetHarmonyObject instance for the given target object name and 'create' action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForCreateAction(String harmonyObjectName);

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and 'read'
     * action type.
     * <br>
     * The difference between this method and {@link #buildTargetHarmonyObjectForCustomAction(String, String)}
     * is that this one uses action type as 'read', to differentiate semantics it introduces
     * this special method.
     *
     * @param harmonyObjectName - target object name.
     * @return a TargetHarmonyObject instance for the given target object name and 'read' action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForReadAction(String harmonyObjectName);

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and 'read'
     * action type.
     * <br>
     * The difference between this method and {@link #buildTargetHarmonyObjectForCustomAction(String, String)}
     * is that this one uses action type as 'read', to differentiate semantics it introduces
     * this special method.
     *
     * @param harmonyObjectName - target object name.
     * @param userIdentity - UserIdentity instance that is associated to the newly constructed
     *                       TargetHarmonyObject.
     * @return a TargetHarmonyObject instance for the given target object name and 'read' action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForReadAction(String harmonyObjectName, UserIdentity userIdentity);

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and 'update'
     * action type.
     * <br>
     * The difference between this method and {@link #buildTargetHarmonyObjectForCustomAction(String, String)}
     * is that this one uses action type as 'update', to differentiate semantics it introduces
     * this special method.
     *
     * @param harmonyObjectName - target object name.
     * @return a TargetHarmonyObject instance for the given target object name and 'update' action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForUpdateAction(String harmonyObjectName);

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and 'update'
     * action type.
     * <br>
     * The difference between this method and {@link #buildTargetHarmonyObjectForCustomAction(String, String)}
     * is that this one uses action type as 'update', to differentiate semantics it introduces
     * this special method.
     *
     * @param harmonyObjectName - target object name.
     * @param userIdentity - UserIdentity instance that is associated to the newly constructed
     *                       TargetHarmonyObject.
     * @return a TargetHarmonyObject instance for the given target object name and 'update' action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForUpdateAction(String harmonyObjectName, UserIdentity userIdentity);

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and 'delete'
     * action type.
     * <br>
     * The difference between this method and {@link #buildTargetHarmonyObjectForCustomAction(String, String)}
     * is that this one uses action type as 'delete', to differentiate semantics it introduces
     * this special method.
     *
     * @param harmonyObjectName - target object name.
     * @return a TargetHarmonyObject instance for the given target object name and 'delete' action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForDeleteAction(String harmonyObjectName);

    /**
     * Builds a TargetHarmonyObject instance for the given Harmony object name and action type.
     *
     * @param actionName - action type of the newly constructed TargetHarmonyObject instance.
     * @param harmonyObjectName - target object name of the newly constructed TargetHarmonyObject instance.
     * @return a TargetHarmonyObject instance for the given Harmony object name and action type.
     */
    TargetHarmonyObject buildTargetHarmonyObjectForCustomAction(String actionName, String harmonyObjectName);
}
