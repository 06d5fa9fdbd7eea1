/*
 * Gathers absolute endpoint addresses instead of relative paths. The braced segments {tokenLong},
 * {token} and {modestring} must be replaced before a request is sent.
 */
package com.tool.api.endpoint;

/**
 * 小程序地址
 */
public interface ApiUrls {
    public String loginUrl =  "https://h5.app.example/user/apilogin.json";
    public String tokenUrl =  "https://apih5.app.example/token/main.json";
    public String sceneUrl = "https://apih5.app.example/{tokenLong}/user/scene.json?page=1";
    public String sceneTplUrl = "https://apih5.app.example/{tokenLong}/user/scenetpl.json?page=1";
    public String userJsonUrl = "https://apih5.app.example/{token}/user/{modestring}.json";
}
