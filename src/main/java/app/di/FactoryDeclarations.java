/*
 * Registers a definition under the given key as a factory, so each resolve runs it again; the
 * boolean is Koin's override permission.
 */
package app.di;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.FactoryInstanceFactory;

import org.koin.core.module.Module;

public final class FactoryDeclarations {

    public static void declareFactory(BeanDefinition definition, Module module, String str, boolean z) {
        module.saveMapping(str, new FactoryInstanceFactory<>(definition), z);
    }
}
