// Stand-in for OPPO/HeyTap push's DataMessage (com.heytap.msp.push.mode), not served by any registry: the app only names the type.
package com.heytap.msp.push.mode;

public class DataMessage {
}
