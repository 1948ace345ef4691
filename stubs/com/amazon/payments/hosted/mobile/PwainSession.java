// Stand-in for PwainSession of Amazon's Pay with Amazon SDK (not served by any registry): PayWithAmazon only names it
// as a map value type.
package com.amazon.payments.hosted.mobile;

public class PwainSession {
}
