/*
 * Loads the SDK's reward configuration, a JSON array of objects, and answers lookups into it.
 * readConfig asks the online config agent for the "Rewardedconfig_android" parameter. When that
 * parses, it saves a copy in private preferences; when it does not, readConfigWithLocal uses the
 * saved copy or a bundled asset instead. After the JSON attempt it calls initConfigFinish on the
 * server. getIDFromKey and getJsonArray read the shared jsonArray field, so readConfig must run
 * before them.
 */
package com.lanvavo.Rewarded6677SDK.Config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lanvavo.Rewarded6677SDK.Rewarded6677Server;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigServer {
    protected Context context;
    /**
     * Stays null until a parse succeeds; a failed parse leaves the earlier value in place because
     * the JSONArray constructor throws before the assignment.
     */
    private JSONArray jsonArray = null;
    protected Rewarded6677Server m_server;

    public ConfigServer(Context context, Rewarded6677Server server){
        this.context = context;
        this.m_server = server;
    }

    public void readConfig(Context context, boolean debug){
        try {
            // OnLine Config
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
            OnlineConfigAgent.getInstance().setDebugMode(debug);
            String strResponse = OnlineConfigAgent.getInstance().getConfigParams(context, "Rewardedconfig_android");
            Log.i("Rewarded6677","UM_RemoteConfig==" + strResponse);
            // Parsing comes before saving, so text that is not a valid JSON array, including an
            // empty string, skips the save and goes straight to the local fallback.
            this.jsonArray = new JSONArray(strResponse);
            Log.i("Rewarded6677",jsonArray.toString());
            if (!strResponse.equals("")) {
                //Local Save
                SharedPreferences sp;
                sp = context.getSharedPreferences("Rewarded6677", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("Rewardedconfig_android", strResponse);
                editor.commit();
            }
        } catch (JSONException e) {
            // local
            readConfigWithLocal(context);
            e.printStackTrace();
        }
        m_server.initConfigFinish();
    }

    private boolean readConfigWithLocal(Context context){
        boolean result = false;
        // local
        Log.i("Rewarded6677","ReadLocal!!!!!");
        try {
            String config;
            SharedPreferences sp = context.getSharedPreferences("Rewarded6677", Context.MODE_PRIVATE);
            config = sp.getString("Rewardedconfig_android", "");
            // An empty saved value means nothing has been stored yet, so the bundled
            // Rewardedconfig.json asset is read instead.
            if (!config.equals("")){
                this.jsonArray = new JSONArray(config);
            }else{
                //从assets中读出本地默认数据
                InputStream is = context.getAssets().open("Rewardedconfig.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String strResponse = new String(buffer);
                this.jsonArray = new JSONArray(strResponse);
            }
            // Reached only when one source parsed; on an IO or JSON error the method returns false
            // and jsonArray keeps its earlier value.
            result = true;
        }catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getIDFromKey(String key,String channel){
        String result = "";
        if(this.jsonArray.length() != 0){
            for (int i = 0;i< this.jsonArray.length();i++){
                try {
                    JSONObject jsonObject = this.jsonArray.getJSONObject(i);
                    // Every entry is checked and later matches overwrite earlier ones: for
                    // [{"name":"a","x":"1"},{"name":"a","x":"2"}], key "a" with channel "x" gives
                    // "2". Entries lacking either field are skipped, and no match returns "".
                    if(jsonObject.getString("name").equals(key)){
                        result= jsonObject.getString(channel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public JSONArray getJsonArray(){
        return this.jsonArray;
    }
}
