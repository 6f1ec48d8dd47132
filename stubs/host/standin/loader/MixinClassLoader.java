// Stand-in for the game's mod loader: the class loader that applies the mod's mixins as classes load.
package standin.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Used as the system class loader (-Djava.system.class.loader=standin.loader.MixinClassLoader).
 * The mod's and the stand-in host's packages are loaded child-first and passed through Mixin;
 * everything else (java.*, JUnit, Surefire, Mixin, ASM, Gson, this package) goes to the parent.
 */
public class MixinClassLoader extends ClassLoader {
    private static final String[] CHILD_FIRST = {
        "dev.syvivo.", "standin.launch.", "net.minecraft.", "net.neoforged.", "com.simibubi.",
        "com.jesz.", "com.tterrag.", "dev.latvian.", "mezz.jei.", "com.xiaohunao."
    };

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    static boolean isChildFirst(String name) {
        for (String prefix : CHILD_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isChildFirst(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = readClass(getParent(), name);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        bytes = MixinService.transform(this, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    static byte[] readClass(ClassLoader from, String name) throws ClassNotFoundException {
        try (InputStream in = from.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
