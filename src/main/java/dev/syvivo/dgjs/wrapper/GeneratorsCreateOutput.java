package dev.syvivo.dgjs.wrapper;

/**
 * Script type for Create processing outputs, bound as Output. mixin/ProcessingOutputMixin makes every
 * ProcessingOutput implement it.
 */
public interface GeneratorsCreateOutput {
}
