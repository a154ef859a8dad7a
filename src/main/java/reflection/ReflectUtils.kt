/*
 * Wraps class lookup, method lookup and invocation so callers can chain them, such as
 * classForName, then findDeclaredMethod, then invokeMethod, passing null results along. Expected
 * reflection failures become null silently, while any other Throwable is handed to
 * CrashShieldHandler before null is returned.
 */
package reflection

import android.content.Context
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Every helper returns null instead of throwing, and all of them return null at once while
 * CrashShieldHandler tracks this class, so callers must always handle null.
 */
object ReflectUtils {

    /**
     * Class.forName
     */
    @JvmStatic
    fun classForName(className: String): Class<*>? {
        if(CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try{
            // A missing class gives null without a report; any other Throwable is reported to
            // CrashShieldHandler first.
            try {
                // This return leaves the function directly; the outer try matters only when
                // forName throws something other than ClassNotFoundException, such as an
                // initializer error.
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        }catch (t:Throwable){
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }

    /**
     * 使用context的辅助
     */
    @JvmStatic
    fun loadClassFromContext(context: Context,className: String): Class<*>? {
        if(CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try{
            try {
                // Uses the given context's class loader instead of this class's own, so lookups
                // follow that loader's visibility.
                return context.classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        }catch (t:Throwable){
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }

    /**
     * 查找类中的方法
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if(CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try{
            try {
                // Finds methods of any visibility declared on clazz itself, but not inherited
                // ones; args must match the parameter types exactly.
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        }catch (t:Throwable){
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }

    /**
     * 查找类中的公共方法
     */
    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if(CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try{
            try {
                // Finds only public methods, including inherited ones.
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        }catch (t:Throwable){
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }

    /**
     * 调用类中的方法
     */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, `object`: Any?, vararg args: Any?): Any? {
        if(CrashShieldHandler.isObjectCrashing(ReflectUtils::class.java)) return null
        return try{
            try {
                // A receiver that is not a clazz instance makes cast throw ClassCastException,
                // which the outer catch reports; a null receiver is passed as null, as static
                // methods need.
                return method.invoke(`object`?.let { clazz.cast(it) }, *args)

            } catch (e: IllegalAccessException) {
                // Calling a method this code cannot access, such as a private one, ends here as
                // null.
                null
            } catch (e: InvocationTargetException) {
                // An exception thrown by the invoked method itself is dropped here without a
                // report.
                null
            }
        }catch (t:Throwable){
            CrashShieldHandler.handleThrowable(t, ReflectUtils::class.java)
            null
        }
    }
}
