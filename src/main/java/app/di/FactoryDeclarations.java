package app.di;

import ma.BeanDefinition;

import oa.FactoryInstanceFactory;

import qa.Module;

public final class FactoryDeclarations {

    /**
     * Registers a factory under the key; each resolution runs the definition again.
     */
    public static void declareFactory(BeanDefinition definition, Module module, String str, boolean z) {
        module.saveMapping(str, new FactoryInstanceFactory<>(definition), z);
    }
}
