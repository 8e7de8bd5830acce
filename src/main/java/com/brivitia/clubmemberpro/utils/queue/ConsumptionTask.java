package com.brivitia.clubmemberpro.utils.queue;

/**
 * One job of the upload queue: the file to upload, its number within the batch (taskNo) and the
 * batch it belongs to (planNo).
 */
public class ConsumptionTask {
    private String taskNo;
    private String planNo;
    private String filePath;

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
