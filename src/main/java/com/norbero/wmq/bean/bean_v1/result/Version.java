/*
 * Holds an app version record of version, message and apk strings as a Serializable bean, with
 * value equality, hashing and a readable toString over all three fields.
 */
package com.norbero.wmq.bean.bean_v1.result;

import java.io.Serializable;

/**
 * @description app版本信息
 */
public class Version implements Serializable {

    /**
     * Fixed at 1L, so Java serialization treats instances written by other builds as compatible as
     * long as this value stays unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String version;// 版本号
    private String message;// 说明
    private String apk;// 版本下载地址

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds apk, message and version in that order with multiplier 31, and a null field counts
        // as 0. With all three null the result is 31*31*31 = 29791.
        result = prime * result + ((apk == null) ? 0 : apk.hashCode());
        result = prime * result + ((message == null) ? 0 : message.hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // Version.
        if (getClass() != obj.getClass())
            return false;
        Version other = (Version) obj;
        // Two null fields count as equal, but null against non-null does not.
        if (apk == null) {
            if (other.apk != null)
                return false;
        } else if (!apk.equals(other.apk))
            return false;
        if (message == null) {
            if (other.message != null)
                return false;
        } else if (!message.equals(other.message))
            return false;
        if (version == null) {
            if (other.version != null)
                return false;
        } else if (!version.equals(other.version))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "VERSION [version=" + version + ", message=" + message + ", apk=" + apk + "]";
    }

    /**
     * Arguments go version, message, apk, which is not the order hashCode and equals use.
     */
    public Version(String version, String message, String apk) {
        super();
        this.version = version;
        this.message = message;
        this.apk = apk;
    }

    public Version() {
    }

}
