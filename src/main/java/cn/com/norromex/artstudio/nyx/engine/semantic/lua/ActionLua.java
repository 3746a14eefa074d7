/*
 * Wraps a Lua chunk that runs in its own standard LuaJ globals, so Java maps can be passed in as
 * Lua tables, a global execute function called, and result tables read back. Both factories load
 * the chunk, from a file or from a string, and run it once, which defines its globals. A call to
 * execute then makes an empty global table for each result key, copies the inputs into globals,
 * calls the Lua execute function and collects the named fields. Globals persist on an instance
 * between calls.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.lua;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaNil;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

/**
 * 封装lua函数
 */
public class ActionLua {

    LuaValue luaObj_;
    Globals globals;

    public static ActionLua creatLuaAction(String luaFileName) throws Exception {
        Globals globals = JsePlatform.standardGlobals();
        // Running the chunk here defines the global execute function that is looked up later; the
        // chunk's return value is kept in luaObj_.
        LuaValue tmpObj = globals.loadfile(luaFileName).call();
        ActionLua luaObj = new ActionLua();
        luaObj.luaObj_ = tmpObj;
        luaObj.globals = globals;
        return luaObj;
    }

    public static ActionLua creatLuaActionByScript(String luaContent) throws Exception {
        Globals globals = JsePlatform.standardGlobals();
        LuaValue tmpObj = globals.load(luaContent).call();
        ActionLua luaObj = new ActionLua();
        luaObj.luaObj_ = tmpObj;
        luaObj.globals = globals;
        return luaObj;
    }

    /**
     * 执行lua
     */
    public Map<String, Map<String, List<String>>> execute(Map<String, Map<String, Object>> parms,
                                                          Map<String, Map<String, String>> resultDef) {

        // Each result key first gets an empty global table, so the script can assign fields
        // without creating the table. A key also present in parms is replaced by the input table,
        // because putDat2Lua runs afterwards.
        Iterator<String> iterator = resultDef.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            LuaTable table = new LuaTable();
            globals.set(key, table);
        }
        putDat2Lua(parms);
        // If the script defined no global execute function, this is nil and call() throws a
        // LuaError.
        LuaValue f = globals.get(LuaValue.valueOf("execute"));
        f.call();
        return readLuaData(resultDef);
    }

    void putDat2Lua(Map<String, Map<String, Object>> parms) {
        Iterator<String> iterator = parms.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            LuaTable table = new LuaTable();
            Map<String, Object> signals = parms.get(key);
            Iterator<String> signal = signals.keySet().iterator();
            while (signal.hasNext()) {
                String sName = signal.next();
                Object value = signals.get(sName);
                // Only String and Boolean values are copied; other types, including numbers and
                // null, are skipped, so that field reads as nil in Lua.
                if (value instanceof String) {
                    table.set(LuaValue.valueOf(sName), LuaValue.valueOf((String) value));
                } else if (value instanceof Boolean) {
                    table.set(LuaValue.valueOf(sName), LuaValue.valueOf((Boolean) value));
                }
            }
            globals.set(key, table);
        }
    }

    Map<String, Map<String, List<String>>> readLuaData(Map<String, Map<String, String>> resultDef) {
        Map<String, Map<String, List<String>>> values = new HashMap<>();

        Iterator<String> iterator = resultDef.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Map<String, List<String>> icd = new HashMap<>();
            values.put(key, icd);

            LuaValue table = globals.get(LuaValue.valueOf(key));

            Map<String, String> signals = resultDef.get(key);
            Iterator<String> signal = signals.keySet().iterator();
            while (signal.hasNext()) {
                String sName = signal.next();
                List<String> vt = new ArrayList<>();
                LuaValue luaValue = table.get(sName);
                // Each entry is a two-element list: the Lua value as a string (null when nil),
                // then the string resultDef maps the field to. For example, x set to 5 with
                // resultDef mapping x to "a" yields ["5", "a"].
                vt.add(luaValue instanceof LuaNil ? null : luaValue.toString());
                vt.add(signals.get(sName));
                icd.put(sName, vt);
            }
        }
        return values;
    }
}
