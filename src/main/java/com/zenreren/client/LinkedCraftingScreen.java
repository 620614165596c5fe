/*
 * Client screen for the linked crafting menu: a crafting-table panel on the left and a chest-style
 * item panel on the right, with category tabs drawn above the chest panel and page arrows plus a
 * page counter below it. Clicking a tab or arrow sends a switch-category payload holding a
 * category index and page to the server. The screen keeps no page state of its own and reads the
 * current category, page and page count from the menu when drawing.
 */
package com.zenreren.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.zenreren.inventory.ItemCategory;
import com.zenreren.inventory.LinkedCraftingMenu;
import com.zenreren.network.ModPackets;
import com.zenreren.network.ServerboundSwitchCategoryPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;

public class LinkedCraftingScreen extends AbstractContainerScreen<LinkedCraftingMenu> {
    
    private static final ResourceLocation CRAFTING_TABLE_LOCATION = ResourceLocation.fromNamespaceAndPath("zenreren", "textures/gui/container/crafting_table.png");
    private static final ResourceLocation GENERIC_54_LOCATION = ResourceLocation.fromNamespaceAndPath("zenreren", "textures/gui/container/generic_54.png");

    public LinkedCraftingScreen(LinkedCraftingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 362 is the 176-pixel crafting panel, a 10-pixel gap and the 176-pixel chest panel, which
        // starts at offset 186.
        this.imageWidth = 362;
        this.imageHeight = 166;
    }

    @Override
    protected void init() {
        super.init();
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
        
        // After this call the only widgets are the two page buttons added below.
        this.clearWidgets();
        
        int chestX = this.leftPos + 186;
        int chestY = this.topPos;

        this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
            int currentPage = this.menu.getCurrentPage();
            int total = this.menu.getTotalPageCount();
            // Adding total before the modulo wraps backwards: page 0 of 3 gives (0 - 1 + 3) % 3 =
            // 2. The page count must be at least 1 for the modulo.
            int nextPage = (currentPage - 1 + total) % total;
            ModPackets.sendToServer(new ServerboundSwitchCategoryPayload(this.menu.getCurrentCategory().ordinal(), nextPage));
        }).pos(chestX + 16, chestY + 138).size(16, 16).build());

        this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
            int currentPage = this.menu.getCurrentPage();
            int total = this.menu.getTotalPageCount();
            int nextPage = (currentPage + 1) % total;
            ModPackets.sendToServer(new ServerboundSwitchCategoryPayload(this.menu.getCurrentCategory().ordinal(), nextPage));
        }).pos(chestX + 176 - 16 - 16, chestY + 138).size(16, 16).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The parent render draws the background (blur and renderBg) itself, once a frame.
        super.render(graphics, mouseX, mouseY, partialTicks);
        // Tooltips are drawn after everything else so they appear on top.
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Coordinates in this method are relative to leftPos and topPos, so 186 + 8 lands inside
        // the chest panel.
        graphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
        graphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
        
        // Page indicator
        int total = this.menu.getTotalPageCount();
        int page = this.menu.getCurrentPage();
        
        // Category Title
        graphics.drawString(this.font, Component.translatable(this.menu.getCurrentCategory().getTranslationKey()), 186 + 8, 6, 0x404040, false);

        // Pages are stored from 0 but shown from 1, e.g. page 0 of 3 reads 1 / 3.
        String pageStr = String.format("%d / %d", page + 1, total);
        int textWidth = this.font.width(pageStr);
        // 186 + 88 is the chest panel's center, so a 20-pixel-wide string starts at 274 - 10 =
        // 264, on the button row at y 138.
        graphics.drawString(this.font, pageStr, 186 + 88 - (textWidth / 2), 138 + 4, 0x404040, false);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        int chestX = this.leftPos + 186;
        int chestY = this.topPos;
        
        // Render Tabs (ALL, BLD, MAT, TLS, MSC)
        ItemCategory activeCategory = this.menu.getCurrentCategory();
        ItemCategory[] categories = ItemCategory.values();
        
        for (int i = 0; i < categories.length; i++) {
            ItemCategory cat = categories[i];
            // Tabs are 30 pixels wide on a 32-pixel pitch and sit in the 14 pixels above the
            // panel; the tab at i = 4 spans chestX + 136 to chestX + 166.
            int tabX = chestX + 8 + i * 32;
            int tabY = chestY - 14;
            int tabW = 30;
            int tabH = 14;
            
            // Tab background
            boolean isActive = (cat == activeCategory);
            int tabBgColor = isActive ? 0xFF3B82F6 : 0xFF4A4A4A;
            graphics.fill(tabX, tabY, tabX + tabW, tabY + tabH, tabBgColor);
            
            // Tab border (Outline)
            graphics.fill(tabX, tabY, tabX + tabW, tabY + 1, 0xFFFFFFFF); // Top
            graphics.fill(tabX, tabY, tabX + 1, tabY + tabH, 0xFFFFFFFF); // Left
            graphics.fill(tabX + tabW - 1, tabY, tabX + tabW, tabY + tabH, 0xFF000000); // Right
            
            // Tab text
            String label = getCategoryShortLabel(cat);
            int labelW = this.font.width(label);
            int textCol = isActive ? 0xFFFFFF : 0xCCCCCC;
            graphics.drawString(this.font, label, tabX + (tabW - labelW) / 2, tabY + 3, textCol, false);
        }
        
        // Render Crafting Table GUI
        graphics.blit(CRAFTING_TABLE_LOCATION, this.leftPos, this.topPos, 0, 0, 176, 166);
        
        // Render Chest GUI
        graphics.blit(GENERIC_54_LOCATION, chestX, chestY, 0, 0, 176, 17);
        // Together with the 17-row header above, this 108-row body and the 41-row footer taken
        // from v 125 make 166 rows, matching imageHeight.
        graphics.blit(GENERIC_54_LOCATION, chestX, chestY + 17, 0, 17, 176, 108);
        graphics.blit(GENERIC_54_LOCATION, chestX, chestY + 17 + 108, 0, 125, 176, 41);

        // Cover the bottom section of the chest panel behind the page controls
        graphics.fill(chestX + 6, chestY + 125, chestX + 176 - 6, chestY + 164, 0xFFC6C6C6);
    }

    /**
     * Constants without a label here draw an empty tab title.
     */
    private String getCategoryShortLabel(ItemCategory category) {
        return switch (category) {
            case ALL -> "ALL";
            case BUILDING -> "BLD";
            case MATERIALS -> "MAT";
            case TOOLS -> "TLS";
            case MISC -> "MSC";
            default -> "";
        };
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int chestX = this.leftPos + 186;
        int chestY = this.topPos;
        ItemCategory[] categories = ItemCategory.values();
        
        // This hit test repeats renderBg's tab geometry and must change with it. The loop index is
        // sent as the category ordinal because values() is in ordinal order, and the page resets
        // to 0.
        for (int i = 0; i < categories.length; i++) {
            int tabX = chestX + 8 + i * 32;
            int tabY = chestY - 14;
            int tabW = 30;
            int tabH = 14;
            
            if (mouseX >= tabX && mouseX < tabX + tabW && mouseY >= tabY && mouseY < tabY + tabH) {
                ModPackets.sendToServer(new ServerboundSwitchCategoryPayload(i, 0));
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                // Returning true consumes the click, so the slot handling in super never sees it.
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
