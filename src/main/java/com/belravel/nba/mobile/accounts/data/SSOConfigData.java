/*
 * Models the sign-in configuration as classes with public fields: a landing page's text and
 * buttons, each button naming a workflow type, and each workflow's steps keyed by step name.
 * Workflow and its step configs are Serializable, so a workflow can travel as an intent extra to
 * the sign-in screen.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.model.WorkflowType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account server's sign-in configuration.
 */
public class SSOConfigData {

    /** The header and sign-in buttons of the landing page in front of a feature. */
    public static class PromoConfig {
        public String title;
        public String pageTitle;
        public String description;
        public List<AuthButton> buttons = new ArrayList<>();
    }

    /** One sign-in button: the workflow it starts. */
    public static class AuthButton {
        public WorkflowType type;
    }

    /** The steps of one sign-in workflow, by step name. */
    public static class Workflow implements Serializable {
        public final WorkflowType type;
        /**
         * Keyed by step name, such as the "login" step that the sign-in screen reads; each name
         * maps to at most one step.
         */
        public final Map<String, WorkflowStepConfig> steps = new HashMap<>();

        public Workflow(WorkflowType type) {
            this.type = type;
        }

        /** The step's configuration; null when the workflow has no such step. */
        public WorkflowStepConfig getStepConfig(String stepName) {
            // Returns null rather than throwing for an unknown name; callers check for null.
            return steps.get(stepName);
        }
    }

    /** One step: its text and extra settings. */
    public static class WorkflowStepConfig implements Serializable {
        public String description;
        public Map<String, Object> extraData = new HashMap<>();
    }
}
