/*
 * Holds a response whose data is a single int, plus status, code, message and the same debug,
 * runtime and callback values as WebVideoInfo, all with plain getters and setters.
 */
package com.talmeza.wangshangcheshi.bean;

public class ZanNum extends RBResponse {

    private boolean status;
    private int code;
    /**
     * A primitive int, so it reads 0 when never set and can never be null; callers cannot tell a
     * missing value from a real 0.
     */
    private int data;
    private String message;
    private Object debug;
    private double runtime;
    private boolean callback;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getDebug() {
        return debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }
}
