/*
 * Builds analytics events for the push-notification permission flow on top of
 * FirBaseAnalyticsSender. Each build method stores its parameters with the inherited addKeyValue,
 * sets the event name that getLogEvent reports, and returns the same instance so calls can be
 * chained. The event name is a single field, so on one instance the last build call decides the
 * name.
 */
package com.elnonor.firebase;

public class GAPushNotificationSender extends FirBaseAnalyticsSender {
    /**
     * Empty until a build method runs, so getLogEvent returns "" on a fresh instance.
     */
    private String event = "";

    @Override
    public String getLogEvent() {
        return event;
    }

    public GAPushNotificationSender buildPushGuideImpression(String scene) {
        addKeyValue("scene", scene);
        event = "push_guide_impression";
        return this;
    }

    public GAPushNotificationSender buildPushGuideAllowClick(String scene) {
        addKeyValue("scene", scene);
        event = "push_guide_allow_click";
        return this;
    }

    public GAPushNotificationSender buildPushGuideDismiss(String scene) {
        addKeyValue("scene", scene);
        event = "push_guide_dismiss";
        return this;
    }

    public GAPushNotificationSender buildPushSystemDialogShow(String scene) {
        addKeyValue("scene", scene);
        event = "push_system_dialog_show";
        return this;
    }

    public GAPushNotificationSender buildPushSystemDialogAllow(String scene) {
        addKeyValue("scene", scene);
        event = "push_system_dialog_allow";
        return this;
    }

    public GAPushNotificationSender buildPushSystemDialogDeny(String scene) {
        addKeyValue("scene", scene);
        event = "push_system_dialog_deny";
        return this;
    }

    public GAPushNotificationSender buildPushPermissionStateChange(String fromState, String toState, String trigger) {
        addKeyValue("from_state", fromState);
        addKeyValue("to_state", toState);
        addKeyValue("trigger", trigger);
        event = "push_permission_state_change";
        return this;
    }

    /**
     * Sets only the event name; unlike the scene-based builders it adds no parameters.
     */
    public GAPushNotificationSender buildPushMyPageCardClick() {
        event = "push_my_page_card_click";
        return this;
    }

    public GAPushNotificationSender buildPushNeverRemind() {
        event = "push_never_remind";
        return this;
    }
}
