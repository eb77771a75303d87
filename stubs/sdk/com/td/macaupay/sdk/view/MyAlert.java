// Stand-in for the MacauPay SDK's MyAlert dialog (only declared by the demo screen).
package com.td.macaupay.sdk.view;

public class MyAlert {
}
