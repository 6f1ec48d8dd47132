// Stand-in for HeatJS's HeatManager: the registered heat levels, found by name, condition, level or source block.
// A heat source meets a requirement when its level is at least the required one.
package com.xiaohunao.create_heat_js.common;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.level.block.state.BlockState;

public class HeatManager {
    private static final HeatManager INSTANCE = new HeatManager();
    private final List<HeatData> heatDatas = new ArrayList<>();

    public static HeatManager getInstance() {
        return INSTANCE;
    }

    public void register(HeatData data) {
        heatDatas.add(data);
    }

    public void clear() {
        heatDatas.clear();
    }

    public List<HeatData> getAllHeatDatas() {
        return heatDatas;
    }

    public HeatData getHeatData(String name) {
        return heatDatas.stream().filter(d -> d.getName().equals(name)).findFirst().orElse(null);
    }

    public HeatData getHeatData(HeatLevel level) {
        return heatDatas.stream().filter(d -> d.getHeatLevel() == level).findFirst().orElse(null);
    }

    public boolean hasHeatCondition(HeatCondition condition) {
        return heatDatas.stream().anyMatch(d -> d.getCondition() == condition);
    }

    public HeatLevel getHeatLevel(HeatCondition condition) {
        return heatDatas.stream().filter(d -> d.getCondition() == condition).map(HeatData::getHeatLevel).findFirst().orElse(null);
    }

    public List<HeatData> getCandidateHeatDatas(BlockState state) {
        return heatDatas.stream().filter(d -> d.sourceBlock() == state.getBlock()).toList();
    }

    public boolean matchesHeatRequirement(String source, String required, HeatRecipeContext context) {
        HeatLevel have = level(source);
        HeatLevel need = level(required);
        return have != null && need != null && have.isAtLeast(need);
    }

    private HeatLevel level(String name) {
        HeatData data = getHeatData(name);
        if (data != null) {
            return data.getHeatLevel();
        }
        for (HeatCondition condition : HeatCondition.values()) {
            if (condition.name().equalsIgnoreCase(name)) {
                HeatLevel level = getHeatLevel(condition);
                return level != null ? level : switch (condition) {
                    case NONE -> HeatLevel.NONE;
                    case HEATED -> HeatLevel.KINDLED;
                    case SUPERHEATED -> HeatLevel.SEETHING;
                };
            }
        }
        return null;
    }
}
