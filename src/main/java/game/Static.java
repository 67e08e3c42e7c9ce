/*
 * Routes an integer class index to the static rebuild or clear method of one class, so a class's
 * static state can be wiped and restored on demand. Classes call regClass from their static
 * initializers, which appends their boxed index to one shared Vector, and every Static object
 * passes that same Vector to its superclass. cinitclones and clears switch on the same index and
 * call the matching class's cinitclone or clears, so one number names both operations for that
 * class. The only state held here is that shared Vector; neither switch reads it. For example,
 * clears(144) empties Class_SlotSettings' table and instance, and a later cinitclones(144) builds
 * both again.
 */
package game;

import java.util.Vector;


/**
 * Maps each registered class index to that class's static rebuild and clear operations. The same
 * index is used for both operations.
 */
public final class Static extends Stack {
    /**
     * Set when Static itself loads, which the first regClass call triggers. The vector therefore
     * exists before any index is added. It is static, so every Static instance receives this same
     * vector.
     */
    private static Vector staticvector = new Vector();

    /**
     * Passes the shared registry to the superclass rather than a per-instance list.
     */
    public Static() {
        // The argument here cannot be null. A class is initialized before its first instance is
        // built, so staticvector has already been assigned by the time this constructor runs.
        super(staticvector);
    }

    // Records the index of a class whose static state can be re-initialised or cleared.
    public static void regClass(int classId) {
        // Duplicates are not checked. Each class shown adds its index once, from its static
        // initializer, which runs once per class load. The entries therefore follow the order in
        // which classes first load, not numeric order. Vector.addElement is synchronized, so
        // concurrent class loads do not corrupt the list.
        staticvector.addElement(new Integer(classId));
    }

    /**
     * Runs the cinitclone of the class registered under classId, which rebuilds its static state. Each
     * case number must equal the value that class passes to regClass. Class_SlotSettings registers
     * 144 and Class_PlanValues registers 148, and they sit under those cases here and in clears.
     * If the target class has not been loaded yet, the call loads it first. For those two classes,
     * loading runs the static initializer, which registers the class and builds its state; the
     * explicit call then builds it a second time. For those two classes the result is the same
     * values, but Class_SlotSettings.instance is replaced by a new object.
     */
    public final void cinitclones(int classId) {
        // Cases run 0 to 181 without gaps. Each index names exactly one class, and clears uses the
        // same mapping.
        switch (classId) {
            // Matching is by value, not by position in staticvector, which holds indices in
            // class-load order. If Class_PlanValues loads before Class_SlotSettings, the vector
            // reads 148 then 144, yet cinitclones(144) still lands on Class_SlotSettings here.
            case 0:
                // This method adds no checks of its own. Which state index 0 rebuilds is decided
                // inside the target's cinitclone, and any exception thrown there propagates to the
                // caller of cinitclones.
                InventoryTask.cinitclone();
                // Each break ends its case. If this one were dropped, cinitclones(0) would fall
                // through into case 1 and rebuild ScaledGraphics as well as InventoryTask.
                break;
            case 1:
                // Neither switch consults staticvector, so index 1 is dispatched whether or not
                // ScaledGraphics has registered yet. Invoking its static method loads and
                // initializes the class first if the JVM has not done so already.
                ScaledGraphics.cinitclone();
                break;
            case 2:
                StartScreen.cinitclone();
                break;
            case 3:
                // cinitclones reads no field of the object it is called on, so any Static instance
                // gives the same effect for a given classId. The instance only serves as a handle
                // to reach the method.
                ServerList.cinitclone();
                break;
            case 4:
                ByteTables.cinitclone();
                break;
            case 5:
                PacketReader.cinitclone();
                break;
            case 6:
                PacketSender.cinitclone();
                break;
            case 7:
                WorldEntry.cinitclone();
                break;
            case 8:
                ServerInfo.cinitclone();
                break;
            case 9:
                GeneralSettingsForm.cinitclone();
                break;
            case 10:
                OptionsForm.cinitclone();
                break;
            case 11:
                ScreenResetTask.cinitclone();
                break;
            case 12:
                PollTask.cinitclone();
                break;
            case 13:
                // Class_ee.cinitclone();
                break;
            case 14:
                StringDecoder.cinitclone();
                break;
            case 15:
                ServerClient.cinitclone();
                break;
            case 16:
                SlotEntry.cinitclone();
                break;
            case 17:
                ItemManager.cinitclone();
                break;
            case 18:
                TargetMarker.cinitclone();
                break;
            case 19:
                BotMenu.cinitclone();
                break;
            case 20:
                InputDialog.cinitclone();
                break;
            case 21:
                BossHuntTask.cinitclone();
                break;
            case 22:
                UiKit.cinitclone();
                break;
            case 23:
                Popup.cinitclone();
                break;
            case 24:
                // Neither cinitclones nor clears is synchronized, unlike the Vector that regClass
                // writes to. Callers must therefore not clear and rebuild the same index from two
                // threads at once, because the order of those calls decides which state is left
                // behind.
                Session.cinitclone();
                break;
            case 25:
                SettingsScreen.cinitclone();
                break;
            case 26:
                ImageCache.cinitclone();
                break;
            case 27:
                Effect.cinitclone();
                break;
            case 28:
                MainSettingsForm.cinitclone();
                break;
            case 29:
                TextInputListener.cinitclone();
                break;
            case 30:
                AutoQuest.cinitclone();
                break;
            case 31:
                BaseHandler.cinitclone();
                break;
            case 32:
                Npc.cinitclone();
                break;
            case 33:
                ServerEntryInfo.cinitclone();
                break;
            case 34:
                TargetTask.cinitclone();
                break;
            case 35:
                ConnectScreen.cinitclone();
                break;
            case 36:
                ServerEntry.cinitclone();
                break;
            case 37:
                Backgrounds.cinitclone();
                break;
            case 38:
                ConnectTask.cinitclone();
                break;
            case 39:
                MapPoint.cinitclone();
                break;
            case 40:
                LevelTask.cinitclone();
                break;
            case 41:
                CharacterSelect.cinitclone();
                break;
            case 42:
                SpriteStore.cinitclone();
                break;
            case 43:
                Class_AutoTask.cinitclone();
                break;
            case 44:
                Weather.cinitclone();
                break;
            case 45:
                GameObject.cinitclone();
                break;
            case 46:
                SlotList.cinitclone();
                break;
            case 47:
                WorldMapScreen.cinitclone();
                break;
            case 48:
                Payload.cinitclone();
                break;
            case 49:
                DelayedAction.cinitclone();
                break;
            case 50:
                ServerAddress.cinitclone();
                break;
            case 51:
                ServerTable.cinitclone();
                break;
            case 52:
                MainMenuScreen.cinitclone();
                break;
            case 53:
                MenuBar.cinitclone();
                break;
            case 54:
                StatusRecord.cinitclone();
                break;
            case 55:
                Class_MapTask.cinitclone();
                break;
            case 56:
                Packet.cinitclone();
                break;
            case 57:
                ClientRecord.cinitclone();
                break;
            case 58:
                HostEntry.cinitclone();
                break;
            case 59:
                ValuesForm.cinitclone();
                break;
            case 60:
                Notice.cinitclone();
                break;
            case 61:
                // A rebuild replaces whatever static state the target holds at that moment.
                // Objects that copied values from the old state keep their copies. For example, a
                // Class_SlotSettings object built before cinitclones(144) keeps its nine slot ints
                // and does not see the new ones.
                MainMidlet.cinitclone();
                break;
            case 62:
                NetUtil.cinitclone();
                break;
            case 63:
                Ticker.cinitclone();
                break;
            case 64:
                UpdateManager.cinitclone();
                break;
            case 65:
                LookupTable.cinitclone();
                break;
            case 66:
                ServerLoader.cinitclone();
                break;
            case 67:
                ConnectionInfo.cinitclone();
                break;
            case 68:
                Registry.cinitclone();
                break;
            case 69:
                Class_SyncScreen.cinitclone();
                break;
            case 70:
                WorldState.cinitclone();
                break;
            case 71:
                MapData.cinitclone();
                break;
            case 72:
                WorldEffect.cinitclone();
                break;
            case 73:
                HomingSprite.cinitclone();
                break;
            case 74:
                EquipmentTask.cinitclone();
                break;
            case 75:
                TickTask.cinitclone();
                break;
            case 76:
                AnimatedEffect.cinitclone();
                break;
            case 77:
                ItemKey.cinitclone();
                break;
            case 78:
                LoginThread.cinitclone();
                break;
            case 79:
                // Class_bh.cinitclone();
                break;
            case 80:
                SlotCells.cinitclone();
                break;
            case 81:
                CanvasHandler.cinitclone();
                break;
            case 82:
                TimeSettingsForm.cinitclone();
                break;
            case 83:
                VersionInfo.cinitclone();
                break;
            case 84:
                MessageBox.cinitclone();
                break;
            case 85:
                // Only the class under the given index is touched here. Rebuilding several classes
                // takes one call per index, and this switch imposes no order among them.
                World.cinitclone();
                break;
            case 86:
                LightningEffect.cinitclone();
                break;
            case 87:
                InputBar.cinitclone();
                break;
            case 88:
                ServerListClient.cinitclone();
                break;
            case 89:
                ItemSlot.cinitclone();
                break;
            case 90:
                EntryTable.cinitclone();
                break;
            case 91:
                DualInputScreen.cinitclone();
                break;
            case 92:
                PartyAssistTask.cinitclone();
                break;
            case 93:
                AccountScreen.cinitclone();
                break;
            case 94:
                // Class_gw.cinitclone();
                break;
            case 95:
                SharedData.cinitclone();
                break;
            case 96:
                InputField.cinitclone();
                break;
            case 97:
                Actor.cinitclone();
                break;
            case 98:
                LevelHuntTask.cinitclone();
                break;
            case 99:
                Region.cinitclone();
                break;
            case 100:
                Utils.cinitclone();
                break;
            case 101:
                ItemListManager.cinitclone();
                break;
            case 102:
                Game.cinitclone();
                break;
            case 103:
                Version.cinitclone();
                break;
            case 104:
                GameUtil.cinitclone();
                break;
            case 105:
                AutoTask.cinitclone();
                break;
            case 106:
                ConnectTimeout.cinitclone();
                break;
            case 107:
                SpriteData.cinitclone();
                break;
            case 108:
                Texts.cinitclone();
                break;
            case 109:
                ConnectionWorker.cinitclone();
                break;
            case 110:
                // Class_ai.cinitclone();
                break;
            case 111:
                Entity.cinitclone();
                break;
            case 112:
                AnimationEffect.cinitclone();
                break;
            case 113:
                Counters.cinitclone();
                break;
            case 114:
                NetworkClient.cinitclone();
                break;
            case 115:
                SlotRange.cinitclone();
                break;
            case 116:
                ServerLogin.cinitclone();
                break;
            case 117:
                AutoTrain.cinitclone();
                break;
            case 118:
                TouchPoint.cinitclone();
                break;
            case 119:
                Fonts.cinitclone();
                break;
            case 120:
                CachedImage.cinitclone();
                break;
            case 121:
                FilterSettings.cinitclone();
                break;
            case 122:
                ChannelManager.cinitclone();
                break;
            case 123:
                Updater.cinitclone();
                break;
            case 124:
                NamedValue.cinitclone();
                break;
            case 125:
                Banner.cinitclone();
                break;
            case 126:
                Entry.cinitclone();
                break;
            case 127:
                Class_SyncTask.cinitclone();
                break;
            case 128:
                CreateCharacterScreen.cinitclone();
                break;
            case 129:
                MainController.cinitclone();
                break;
            case 130:
                Screen.cinitclone();
                break;
            case 131:
                ServerConnectScreen.cinitclone();
                break;
            case 132:
                FrameStrip.cinitclone();
                break;
            case 133:
                GameCanvas.cinitclone();
                break;
            case 134:
                Storage.cinitclone();
                break;
            case 135:
                // Class_by.cinitclone();
                break;
            case 136:
                ServerIndexForm.cinitclone();
                break;
            case 137:
                AutoHuntTask.cinitclone();
                break;
            case 138:
                FormattedValue.cinitclone();
                break;
            case 139:
                PanelComponent.cinitclone();
                break;
            case 140:
                Class_Scroller.cinitclone();
                break;
            case 141:
                ItemSets.cinitclone();
                break;
            case 142:
                EventHuntTask.cinitclone();
                break;
            case 143:
                Class_Entry.cinitclone();
                break;
            // Must stay equal to the number passed to Static.regClass in Class_SlotSettings.
            case 144:
                // After this call, Class_SlotSettings.instance refers to a newly created object.
                // Code that cached the previous instance still holds the old one, and only reads
                // through the static field see the rebuilt object.
                Class_SlotSettings.cinitclone();
                // Without this break, cinitclones(144) would fall into case 145 and also rebuild
                // Class_Registry.
                break;
            case 145:
                Class_Registry.cinitclone();
                break;
            case 146:
                Task.cinitclone();
                break;
            case 147:
                DataLoader.cinitclone();
                break;
            // Must stay equal to the number passed to Static.regClass in Class_PlanValues.
            case 148:
                // The value 148 is paired with Class_PlanValues only through this literal and its
                // regClass call. If that class registered 182 instead, cinitclones(182) would
                // reach default and do nothing, while cinitclones(148) would still call it here.
                Class_PlanValues.cinitclone();
                break;
            case 149:
                SyncCounters.cinitclone();
                break;
            case 150:
                // Class_ca.cinitclone();
                break;
            case 151:
                // Class_dv.cinitclone();
                break;
            case 152:
                ByteFlags.cinitclone();
                break;
            case 153:
                SpeechBubble.cinitclone();
                break;
            case 154:
                SelectionForm.cinitclone();
                break;
            case 155:
                HostTable.cinitclone();
                break;
            case 156:
                SyncLoop.cinitclone();
                break;
            case 157:
                RecordHolder.cinitclone();
                break;
            case 158:
                MenuButton.cinitclone();
                break;
            case 159:
                HostBanner.cinitclone();
                break;
            case 160:
                LabeledKind.cinitclone();
                break;
            case 161:
                Projectile.cinitclone();
                break;
            case 162:
                SlotState.cinitclone();
                break;
            case 163:
                NetLoader.cinitclone();
                break;
            case 164:
                IntRecord.cinitclone();
                break;
            case 165:
                ExtendedSettingsForm.cinitclone();
                break;
            case 166:
                ThresholdForm.cinitclone();
                break;
            case 167:
                FollowTask.cinitclone();
                break;
            case 168:
                NewsTicker.cinitclone();
                break;
            case 169:
                ServerAction.cinitclone();
                break;
            case 170:
                IntValues.cinitclone();
                break;
            case 171:
                Class_GridIcon.cinitclone();
                break;
            case 172:
                Upgrader.cinitclone();
                break;
            case 173:
                Class_GiveItemsTask.cinitclone();
                break;
            case 174:
                Item.cinitclone();
                break;
            case 175:
                // Class_du.cinitclone();
                break;
            case 176:
                ChoiceSettingsForm.cinitclone();
                break;
            case 177:
                OnlineState.cinitclone();
                break;
            case 178:
                ChatChannel.cinitclone();
                break;
            case 179:
                ValueCursor.cinitclone();
                break;
            case 180:
                TimedImage.cinitclone();
                break;
            // To add a class, give it the next free index, pass that index to regClass from its
            // static initializer, and add matching cases in both this switch and clears. Otherwise
            // the index reaches default and is ignored.
            case 181:
                SmsSender.cinitclone();
                break;
            // Any index outside 0 to 181 does nothing and throws no exception, so a mistyped index
            // fails silently.
            default:
        }
    }

    /**
     * Works as the counterpart of cinitclones and must use the same index-to-class table, so that
     * a state cleared under one index is rebuilt under that same index. A cleared class stays
     * unusable until cinitclones runs with the same classId. For example, clears(144) leaves
     * Class_SlotSettings.instance null, and clears(148) makes the default branch of the
     * Class_PlanValues constructor throw NullPointerException.
     */
    public final void clears(int classId) {
        // The pair depends on call order. clears(144) followed by any use of Class_SlotSettings
        // before cinitclones(144) finds null statics. cinitclones(144) without a preceding clears
        // just rebuilds the table and instance over the existing ones.
        switch (classId) {
            case 0:
                // If InventoryTask has not been loaded yet, invoking its static clears first loads
                // and initializes it. Any state its static initializer builds is then cleared at
                // once.
                InventoryTask.clears();
                // Without this break, clears(0) would fall through and also clear ScaledGraphics,
                // emptying index 1's state with no matching rebuild requested.
                break;
            case 1:
                // Like cinitclones, this switch reads no instance field of Static, so the object
                // it is called on does not change which class is cleared.
                ScaledGraphics.clears();
                break;
            case 2:
                StartScreen.clears();
                break;
            case 3:
                ServerList.clears();
                break;
            case 4:
                ByteTables.clears();
                break;
            case 5:
                PacketReader.clears();
                break;
            case 6:
                PacketSender.clears();
                break;
            case 7:
                WorldEntry.clears();
                break;
            case 8:
                ServerInfo.clears();
                break;
            case 9:
                GeneralSettingsForm.clears();
                break;
            case 10:
                OptionsForm.clears();
                break;
            case 11:
                ScreenResetTask.clears();
                break;
            case 12:
                PollTask.clears();
                break;
            case 13:
                // Class_ee.clears();
                break;
            case 14:
                StringDecoder.clears();
                break;
            case 15:
                ServerClient.clears();
                break;
            case 16:
                SlotEntry.clears();
                break;
            case 17:
                ItemManager.clears();
                break;
            case 18:
                TargetMarker.clears();
                break;
            case 19:
                BotMenu.clears();
                break;
            case 20:
                InputDialog.clears();
                break;
            case 21:
                BossHuntTask.clears();
                break;
            case 22:
                UiKit.clears();
                break;
            case 23:
                Popup.clears();
                break;
            case 24:
                Session.clears();
                break;
            case 25:
                SettingsScreen.clears();
                break;
            case 26:
                ImageCache.clears();
                break;
            case 27:
                Effect.clears();
                break;
            case 28:
                MainSettingsForm.clears();
                break;
            case 29:
                TextInputListener.clears();
                break;
            case 30:
                AutoQuest.clears();
                break;
            case 31:
                BaseHandler.clears();
                break;
            case 32:
                Npc.clears();
                break;
            case 33:
                ServerEntryInfo.clears();
                break;
            case 34:
                TargetTask.clears();
                break;
            case 35:
                ConnectScreen.clears();
                break;
            case 36:
                ServerEntry.clears();
                break;
            case 37:
                Backgrounds.clears();
                break;
            case 38:
                ConnectTask.clears();
                break;
            case 39:
                MapPoint.clears();
                break;
            case 40:
                LevelTask.clears();
                break;
            case 41:
                CharacterSelect.clears();
                break;
            case 42:
                SpriteStore.clears();
                break;
            case 43:
                Class_AutoTask.clears();
                break;
            case 44:
                Weather.clears();
                break;
            case 45:
                GameObject.clears();
                break;
            case 46:
                SlotList.clears();
                break;
            case 47:
                WorldMapScreen.clears();
                break;
            case 48:
                Payload.clears();
                break;
            case 49:
                DelayedAction.clears();
                break;
            case 50:
                ServerAddress.clears();
                break;
            case 51:
                ServerTable.clears();
                break;
            case 52:
                MainMenuScreen.clears();
                break;
            case 53:
                MenuBar.clears();
                break;
            case 54:
                StatusRecord.clears();
                break;
            case 55:
                Class_MapTask.clears();
                break;
            case 56:
                Packet.clears();
                break;
            case 57:
                ClientRecord.clears();
                break;
            case 58:
                HostEntry.clears();
                break;
            case 59:
                ValuesForm.clears();
                break;
            case 60:
                Notice.clears();
                break;
            case 61:
                MainMidlet.clears();
                break;
            case 62:
                NetUtil.clears();
                break;
            case 63:
                Ticker.clears();
                break;
            case 64:
                UpdateManager.clears();
                break;
            case 65:
                LookupTable.clears();
                break;
            case 66:
                ServerLoader.clears();
                break;
            case 67:
                ConnectionInfo.clears();
                break;
            case 68:
                Registry.clears();
                break;
            case 69:
                Class_SyncScreen.clears();
                break;
            case 70:
                WorldState.clears();
                break;
            case 71:
                MapData.clears();
                break;
            case 72:
                WorldEffect.clears();
                break;
            case 73:
                HomingSprite.clears();
                break;
            case 74:
                EquipmentTask.clears();
                break;
            case 75:
                TickTask.clears();
                break;
            case 76:
                AnimatedEffect.clears();
                break;
            case 77:
                ItemKey.clears();
                break;
            case 78:
                LoginThread.clears();
                break;
            case 79:
                // Class_bh.clears();
                break;
            case 80:
                SlotCells.clears();
                break;
            case 81:
                CanvasHandler.clears();
                break;
            case 82:
                TimeSettingsForm.clears();
                break;
            case 83:
                VersionInfo.clears();
                break;
            case 84:
                MessageBox.clears();
                break;
            case 85:
                // Only one class is cleared per call. Clearing a group of classes takes one call
                // per index, and each index needs its own cinitclones call afterwards to be
                // restored.
                World.clears();
                break;
            case 86:
                LightningEffect.clears();
                break;
            case 87:
                InputBar.clears();
                break;
            case 88:
                ServerListClient.clears();
                break;
            case 89:
                ItemSlot.clears();
                break;
            case 90:
                EntryTable.clears();
                break;
            case 91:
                DualInputScreen.clears();
                break;
            case 92:
                PartyAssistTask.clears();
                break;
            case 93:
                AccountScreen.clears();
                break;
            case 94:
                // Class_gw.clears();
                break;
            case 95:
                SharedData.clears();
                break;
            case 96:
                InputField.clears();
                break;
            case 97:
                Actor.clears();
                break;
            case 98:
                LevelHuntTask.clears();
                break;
            case 99:
                Region.clears();
                break;
            case 100:
                Utils.clears();
                break;
            case 101:
                ItemListManager.clears();
                break;
            case 102:
                Game.clears();
                break;
            case 103:
                Version.clears();
                break;
            // Any exception raised by a target's clears propagates out of this method, and the
            // statics of that class may be left partly cleared, depending on how far its clears
            // got.
            case 104:
                GameUtil.clears();
                break;
            case 105:
                AutoTask.clears();
                break;
            case 106:
                ConnectTimeout.clears();
                break;
            case 107:
                SpriteData.clears();
                break;
            case 108:
                Texts.clears();
                break;
            case 109:
                ConnectionWorker.clears();
                break;
            case 110:
                // Class_ai.clears();
                break;
            case 111:
                Entity.clears();
                break;
            case 112:
                AnimationEffect.clears();
                break;
            case 113:
                Counters.clears();
                break;
            case 114:
                NetworkClient.clears();
                break;
            case 115:
                SlotRange.clears();
                break;
            case 116:
                ServerLogin.clears();
                break;
            case 117:
                AutoTrain.clears();
                break;
            case 118:
                TouchPoint.clears();
                break;
            case 119:
                Fonts.clears();
                break;
            case 120:
                CachedImage.clears();
                break;
            case 121:
                FilterSettings.clears();
                break;
            case 122:
                ChannelManager.clears();
                break;
            case 123:
                Updater.clears();
                break;
            case 124:
                NamedValue.clears();
                break;
            case 125:
                Banner.clears();
                break;
            case 126:
                Entry.clears();
                break;
            case 127:
                Class_SyncTask.clears();
                break;
            case 128:
                CreateCharacterScreen.clears();
                break;
            case 129:
                MainController.clears();
                break;
            case 130:
                Screen.clears();
                break;
            case 131:
                ServerConnectScreen.clears();
                break;
            case 132:
                FrameStrip.clears();
                break;
            case 133:
                GameCanvas.clears();
                break;
            case 134:
                Storage.clears();
                break;
            case 135:
                // Class_by.clears();
                break;
            case 136:
                ServerIndexForm.clears();
                break;
            case 137:
                AutoHuntTask.clears();
                break;
            case 138:
                FormattedValue.clears();
                break;
            case 139:
                PanelComponent.clears();
                break;
            case 140:
                Class_Scroller.clears();
                break;
            case 141:
                ItemSets.clears();
                break;
            case 142:
                EventHuntTask.clears();
                break;
            case 143:
                Class_Entry.clears();
                break;
            // Must match case 144 in cinitclones, so the same index clears and rebuilds
            // Class_SlotSettings.
            case 144:
                // Clearing does not unload Class_SlotSettings, so its static initializer does not
                // run again, and regClass(144) is not repeated either. Only cinitclones(144), or a
                // direct call to Class_SlotSettings.cinitclone, restores slotValues and instance.
                Class_SlotSettings.clears();
                // Without this break, clears(144) would fall into case 145 and also clear
                // Class_Registry, whose index would then need its own rebuild.
                break;
            case 145:
                Class_Registry.clears();
                break;
            case 146:
                Task.clears();
                break;
            case 147:
                DataLoader.clears();
                break;
            // Must match case 148 in cinitclones, so the same index clears and rebuilds
            // Class_PlanValues.
            case 148:
                // This mirrors case 148 in cinitclones, so clears(148) followed by
                // cinitclones(148) clears and then rebuilds the same class.
                Class_PlanValues.clears();
                break;
            case 149:
                SyncCounters.clears();
                break;
            case 150:
                // Class_ca.clears();
                break;
            case 151:
                // Class_dv.clears();
                break;
            case 152:
                ByteFlags.clears();
                break;
            case 153:
                SpeechBubble.clears();
                break;
            case 154:
                SelectionForm.clears();
                break;
            case 155:
                HostTable.clears();
                break;
            case 156:
                SyncLoop.clears();
                break;
            case 157:
                RecordHolder.clears();
                break;
            case 158:
                MenuButton.clears();
                break;
            case 159:
                HostBanner.clears();
                break;
            case 160:
                LabeledKind.clears();
                break;
            case 161:
                Projectile.clears();
                break;
            case 162:
                SlotState.clears();
                break;
            case 163:
                NetLoader.clears();
                break;
            case 164:
                IntRecord.clears();
                break;
            case 165:
                ExtendedSettingsForm.clears();
                break;
            case 166:
                ThresholdForm.clears();
                break;
            case 167:
                FollowTask.clears();
                break;
            case 168:
                NewsTicker.clears();
                break;
            case 169:
                ServerAction.clears();
                break;
            case 170:
                IntValues.clears();
                break;
            case 171:
                Class_GridIcon.clears();
                break;
            case 172:
                Upgrader.clears();
                break;
            case 173:
                Class_GiveItemsTask.clears();
                break;
            case 174:
                Item.clears();
                break;
            case 175:
                // Class_du.clears();
                break;
            case 176:
                ChoiceSettingsForm.clears();
                break;
            case 177:
                OnlineState.clears();
                break;
            case 178:
                ChatChannel.clears();
                break;
            case 179:
                ValueCursor.clears();
                break;
            case 180:
                TimedImage.clears();
                break;
            case 181:
                // Index 181 is the highest value handled. A class given an index above it must get
                // a case here and an identical one in cinitclones, or its clear or rebuild is
                // skipped without any error.
                SmsSender.clears();
                break;
            // Same as in cinitclones: an unknown index is ignored without error.
            default:
        }
    }
}
