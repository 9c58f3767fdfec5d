// Stand-in for Mixin as Fabric Loader applies it: @Inject handlers at HEAD and RETURN, targets read through the refmap.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Supplier;

import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Injectors {
    /** Handlers on an instance of their mixin, by "Ltarget/Class;method(desc)@POINT". */
    private static final Map<String, List<Map.Entry<Object, Method>>> INJECTORS = new HashMap<>();

    static void load(String config) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Injectors.class.getClassLoader();
        JsonObject json = StandInLoader.read(loader.getResourceAsStream(config));
        JsonObject refmap = json.has("refmap")
                ? StandInLoader.read(loader.getResourceAsStream(json.get("refmap").getAsString())).getAsJsonObject("mappings") : new JsonObject();
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            JsonObject refs = refmap.has(Type.getInternalName(mixin)) ? refmap.getAsJsonObject(Type.getInternalName(mixin)) : new JsonObject();
            // Handlers run on this separate instance, so their this is never the target object, as
            // it is in Mixin's merged code.
            Object instance = instantiate(mixin);
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                handler.setAccessible(true);
                for (String method : inject.method()) {
                    String target = refs.has(method) ? refs.get(method).getAsString() : method;
                    // Points other than HEAD and RETURN are stored but never called here, though
                    // Mixin supports them.
                    for (At at : inject.at())
                        INJECTORS.computeIfAbsent(target + "@" + at.value(), k -> new ArrayList<>())
                                .add(Map.entry(instance, handler));
                }
            }
        }
    }

    /** Runs {@code body} between the HEAD and RETURN injectors of {@code target}, as woven code would. */
    public static <R> R invoke(String target, Supplier<R> body, Object... args) {
        // Cancelling through the info does nothing here: the body always runs and its result is
        // returned, unlike a cancellable Mixin injection.
        call(target + "@HEAD", args, new CallbackInfoReturnable<R>(target, false));
        R result = body.get();
        call(target + "@RETURN", args, new CallbackInfoReturnable<>(target, false, result));
        return result;
    }

    private static void call(String key, Object[] args, CallbackInfo info) {
        Object[] withInfo = Arrays.copyOf(args, args.length + 1);
        withInfo[args.length] = info;
        for (Map.Entry<Object, Method> injector : INJECTORS.getOrDefault(key, List.of())) {
            try {
                injector.getValue().invoke(injector.getKey(), withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Injector " + injector.getValue() + " failed", e);
            }
        }
    }

    /** A mixin class is abstract: a bare subclass, written with ASM, gives an instance to call its handlers on. */
    private static Object instantiate(Class<?> mixin) throws ReflectiveOperationException {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(0);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$Applied", null, parent, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
        Class<?> applied = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
        return applied.getDeclaredConstructor().newInstance();
    }
}
