package com.github.tartaricacid.touhoulittlemaid.api.event.client;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for the maid mod's maid GUI events, so the mod's code can run here; not the real one.
 * Init lets other mods add buttons to the maid's GUI by id; Render finds them again.
 */
public abstract class MaidContainerGuiEvent extends Event {
    private final Gui gui;

    protected MaidContainerGuiEvent(Gui gui) {
        this.gui = gui;
    }

    public Gui getGui() {
        return this.gui;
    }

    public AbstractWidget getButton(String id) {
        return this.gui.buttons.get(id);
    }

    /**
     * The maid's open GUI and the buttons added to it.
     */
    public static final class Gui {
        private final EntityMaid maid;
        final Map<String, AbstractWidget> buttons = new LinkedHashMap<>();

        public Gui(EntityMaid maid) {
            this.maid = maid;
        }

        public EntityMaid getMaid() {
            return this.maid;
        }
    }

    public static class Init extends MaidContainerGuiEvent {
        private final int leftPos;
        private final int topPos;

        public Init(Gui gui, int leftPos, int topPos) {
            super(gui);
            this.leftPos = leftPos;
            this.topPos = topPos;
        }

        public int getLeftPos() {
            return this.leftPos;
        }

        public int getTopPos() {
            return this.topPos;
        }

        public void addButton(String id, AbstractWidget button) {
            getGui().buttons.put(id, button);
        }
    }

    public static class Render extends MaidContainerGuiEvent {
        public Render(Gui gui) {
            super(gui);
        }
    }
}
