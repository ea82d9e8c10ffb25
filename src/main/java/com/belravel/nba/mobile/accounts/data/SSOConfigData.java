package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.model.WorkflowType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The account server's sign-in configuration.
 */
public class SSOConfigData {

    /** The steps of one sign-in workflow, by step name. */
    public static class Workflow implements Serializable {
        public final WorkflowType type;
        public final Map<String, WorkflowStepConfig> steps = new HashMap<>();

        public Workflow(WorkflowType type) {
            this.type = type;
        }

        /** The step's configuration; null when the workflow has no such step. */
        public WorkflowStepConfig getStepConfig(String stepName) {
            return steps.get(stepName);
        }
    }

    /** One step: its text and extra settings. */
    public static class WorkflowStepConfig implements Serializable {
        public String description;
        public Map<String, Object> extraData = new HashMap<>();
    }
}
