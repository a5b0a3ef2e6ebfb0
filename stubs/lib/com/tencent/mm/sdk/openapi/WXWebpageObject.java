// Stand-in for the WeChat SDK's webpage share object, which cannot be had here.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
