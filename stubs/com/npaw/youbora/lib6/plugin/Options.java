// Stand-in for Youbora's Options (an analytics service, not served): what a plugin reports with.
package com.npaw.youbora.lib6.plugin;

public class Options {
    public String accountCode;
    public String contentTransactionCode;
    public boolean httpSecure;
    public boolean offline;
    public boolean enabled = true;
    public String username;
    public String contentTitle;
    public Boolean contentIsLive;

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setContentTransactionCode(String contentTransactionCode) {
        this.contentTransactionCode = contentTransactionCode;
    }

    public void setHttpSecure(boolean httpSecure) {
        this.httpSecure = httpSecure;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentIsLive(Boolean contentIsLive) {
        this.contentIsLive = contentIsLive;
    }
}
