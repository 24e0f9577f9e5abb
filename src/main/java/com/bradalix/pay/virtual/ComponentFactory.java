/*
 * Reads the plugin configuration asset into a map from integer plugin type to class name, and
 * builds plugins on request by reflection. loadComponentInfo parses the XML with a pull parser and
 * records one entry for each plugin start tag. initComponent then looks up the type, loads the
 * class and calls its single-Activity constructor with the activity held by BCSDK. getSDKParams
 * reads the properties asset into a new SDKParams on every call. init must run, after BCSDK has
 * its activity, before initComponent can return anything other than null.
 */
package com.bradalix.pay.virtual;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Xml;

import com.bradalix.pay.virtual.utils.LOG;
import com.bradalix.pay.virtual.utils.SDKTools;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory {

    private static ComponentFactory instance;

    /**
     * Maps plugin type to class name. A later plugin tag with the same type overwrites the earlier
     * entry, and init never clears the map, so entries from an earlier load stay in place.
     */
    private Map<Integer, String> supportedComponents;

    private ComponentFactory() {
        supportedComponents = new HashMap<>();
    }

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    public void init() {
        // 加载组件信息
        loadComponentInfo();
    }

    /**
     * 是否支持组件
     * @param type
     * @return
     */
    private boolean isSupportComponent(int type) {
        return supportedComponents.containsKey(type);
    }

    /**
     * 获取组件名称
     * @param pluginType
     * @return
     */
    private String getComponentName(int pluginType) {
        return (isSupportComponent(pluginType)) ? supportedComponents.get(pluginType) : null;
    }

    /**
     * 加载开发者信息
     * @return
     */
    public SDKParams getSDKParams() {
        // The properties file is read again on each call. If the helper returns null, the result
        // is an empty SDKParams, because its constructor skips a null map.
        Map<String, String> info = SDKTools.getAssetPropConfig(BCSDK.getInstance().getContext(), "ltsdk_config.properties");
        return new SDKParams(info);
    }

    /**
     * 加载组件信息
     */
    private void loadComponentInfo() {
        String pluginXml = SDKTools.getAssetConfigs(BCSDK.getInstance().getContext(), "ltsdk_plugin_config.xml");
        // A missing or empty asset leaves the map empty, so every later initComponent call returns
        // null.
        if (TextUtils.isEmpty(pluginXml)) {
            LOG.w("PAY", "ComponentFactory loadComponentInfo xml is null");
            return;
        } else {
            LOG.w("PAY", "The plugin Str:" + pluginXml);
        }
        XmlPullParser parser = Xml.newPullParser();
        int pluginType = -1;
        String pluginClassName = "";
        try {
            parser.setInput(new StringReader(pluginXml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // 第一个属性为组件类名，第二个属性为组件类型
                        if ("plugin".equals(parser.getName())) {
                            pluginClassName = parser.getAttributeValue(0);
                            // A missing or non-numeric second attribute throws here. The catch
                            // below then ends parsing, so entries read before this tag are kept
                            // and any after it are lost.
                            pluginType = Integer.parseInt(parser.getAttributeValue(1));
                            supportedComponents.put(pluginType, pluginClassName);
                            LOG.w("PAY", "Plugin Config: " + pluginType + "; name:" + pluginClassName);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按配置文件初始化各组件
     * @param pluginType
     * @return
     */
    public Object initComponent(int pluginType) {
        LOG.w("PAY", "initComponent plugin type:" + pluginType);
        Object obj = null;
        try {
            // A type that is not in the map returns null at once, without the "failed" log at the
            // end.
            if (isSupportComponent(pluginType)) {
                String componentName = getComponentName(pluginType);
                if (componentName != null) {
                    LOG.w("PAY", "initComponent componentName:" + componentName);
                    // The plugin class must declare a constructor that takes exactly one Activity.
                    // That constructor receives the activity stored by BCSDK.init.
                    Constructor<?> con = Class.forName(componentName).getDeclaredConstructor(Activity.class);
                    obj = con.newInstance(BCSDK.getInstance().getContext());
                    return obj;
                }
            } else {
                LOG.w("PAY", "The config of bcsdk is not support plugin type:" + pluginType);
                return obj;
            }
        } catch (Exception e) {
            LOG.w("PAY", "initComponent Exception :" + e.getMessage());
        }
        LOG.w("PAY", " initComponent failed  ...   ");
        return obj;
    }

}
