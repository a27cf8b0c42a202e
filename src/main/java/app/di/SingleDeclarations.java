/*
 * Registers a definition as a single under the given key with the override flag. It returns the
 * factory so callers can map extra keys to it or mark it eager.
 */
package app.di;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

public final class SingleDeclarations {

    public static SingleInstanceFactory declareSingle(BeanDefinition definition, Module module, String str, boolean z) {
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory<>(definition);
        module.saveMapping(str, instanceFactory, z);
        return instanceFactory;
    }
}
