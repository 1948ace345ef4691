// Stand-in for BrowserConfig of Amazon's Pay with Amazon SDK (not served by any registry): where checkout opens.
package com.amazon.payments.hosted.mobile;

public class BrowserConfig {

    public enum BrowserType { BROWSER, CUSTOM_TAB }
}
