// Stand-in for the Getui push SDK's GTCmdMessage (a command result; never delivered).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
