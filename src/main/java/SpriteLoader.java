/*
 * Fills and empties the GameCanvas's sprite and image fields from numbered resources. Most loaders
 * follow one pattern: load a sprite array and a tile map, bind them with setSprites, then create
 * several Sprite2 objects that share that map and differ by starting frame and position.
 * clearSprites drops the references these loaders create, including the static Rival tables.
 * updateState dispatches on the canvas's sequenceState, so each step of the load sequence loads
 * one group, and step 2 clears everything first. Each init method writes straight into canvas
 * fields, so calling one again replaces its sprites with new objects.
 */
import java.util.Vector;

public class SpriteLoader {
    /**
     * All loaded objects are stored on this canvas; the loader keeps no state of its own.
     */
    final GameCanvas canvas;

    public SpriteLoader(GameCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Nulls every field this class loads, plus a few others, except iconOn and iconOff. This lets
     * memory that is reachable only through these fields be reclaimed before the next load.
     */
    public void clearSprites() {
        canvas.playerSprite = null;
        canvas.enemySprite = null;
        canvas.bannerSprite = null;
        canvas.sliderA = null;
        canvas.sliderB = null;
        canvas.sliderFxA = null;
        canvas.sliderFxB = null;
        canvas.capA = null;
        canvas.capB = null;
        canvas.enemy = null;
        canvas.shadowA = null;
        canvas.shadowB = null;
        canvas.ball = null;
        canvas.ballFxA = null;
        canvas.ballFxB = null;
        canvas.ballAlt = null;
        canvas.altFxA = null;
        canvas.altFxB = null;
        canvas.armA = null;
        canvas.armB = null;
        canvas.gearSprite = null;
        canvas.titleWordA = null;
        canvas.titleWordB = null;
        canvas.titleFrameA = null;
        canvas.titleFrameB = null;
        canvas.titleFrameC = null;
        canvas.titleSlotA = null;
        canvas.titleSlotB = null;
        canvas.backgroundImage = null;
        canvas.menuSprite = null;
        canvas.menuCursor = null;
        canvas.timerSprites = null;
        canvas.timerTiles = null;
        canvas.statusSprite = null;
        canvas.dropItem = null;
        canvas.bonusSprite6 = null;
        // Rival's tables are static, so clearing them affects every Rival, not just this canvas.
        Rival.mainSprites = null;
        Rival.mainMap = null;
        Rival.altSprites = null;
        Rival.altMap = null;
        Rival.extraSprites = null;
        Rival.extraMap = null;
        // Left null here; updateState's step 2 is the only place in this class that recreates
        // these lists.
        canvas.effects = null;
        canvas.activeObjects = null;
        canvas.shots = null;
        canvas.levelBadgeA = null;
        canvas.levelBadgeB = null;
        canvas.levelBadgeC = null;
        canvas.levelBadgeD = null;
        canvas.levelBadgeE = null;
        canvas.introSprite = null;
        canvas.stageIconA = null;
        canvas.stageIconB = null;
        canvas.stageIconC = null;
        canvas.stageIconD = null;
        canvas.stageIconE = null;
        canvas.cursor = null;
        canvas.impactSprite = null;
        canvas.player = null;
        canvas.indicatorSprite = null;
        canvas.playerAnim = null;
        canvas.bubbleSprite = null;
        canvas.titleLogo = null;
        canvas.rocketSprite = null;
        canvas.glintSprite = null;
        canvas.hitSpark = null;
        canvas.burst = null;
        canvas.hitMarker = null;
        canvas.plumeSprite = null;
        canvas.powerSprites = null;
        canvas.powerTiles = null;
        canvas.barSprites = null;
        canvas.barTiles = null;
        canvas.idleSprite = null;
        canvas.winSprite = null;
        canvas.loseSprite = null;
    }

    /**
     * clearSprites does not clear these two images, so they survive a reset.
     */
    public void loadIcons() {
        canvas.iconOn = ResourceLoader.loadImage(1027);
        canvas.iconOff = ResourceLoader.loadImage(1029);
    }

    public void initLayers() {
        // Resets the aim position to its base value each time the layers are built.
        canvas.aimX = canvas.aimXBase;
        Sprite[] sprites = ResourceLoader.loadSprites(4104);
        TileMap tileMap = ResourceLoader.loadTileMap(4097);
        // Each map is given its sprite array before Sprite2 objects are bound to it, and the same
        // step is repeated for every pair below.
        tileMap.setSprites(sprites);
        canvas.enemy = new Sprite2();
        canvas.enemy.setTileMap(tileMap);
        canvas.enemy.setFrame(0);
        // Only the enemy and the ball are placed, both at the canvas centre; the shadow and effect
        // sprites get no position here.
        canvas.enemy.setX(canvas.centerX);
        canvas.enemy.setY(canvas.centerY);
        canvas.shadowA = new Sprite2();
        canvas.shadowA.setTileMap(tileMap);
        // The shadows reuse the enemy's map and differ only by frame.
        canvas.shadowA.setFrame(8);
        canvas.shadowB = new Sprite2();
        canvas.shadowB.setTileMap(tileMap);
        canvas.shadowB.setFrame(10);
        Sprite[] sprites1 = ResourceLoader.loadSprites(10245);
        TileMap tileMap1 = ResourceLoader.loadTileMap(10240);
        tileMap1.setSprites(sprites1);
        canvas.ball = new Sprite2();
        canvas.ball.setTileMap(tileMap1);
        canvas.ball.setFrame(0);
        canvas.ball.setX(canvas.centerX);
        canvas.ball.setY(canvas.centerY);
        Sprite[] sprites2 = ResourceLoader.loadSprites(10246);
        TileMap tileMap2 = ResourceLoader.loadTileMap(10241);
        tileMap2.setSprites(sprites2);
        canvas.ballFxA = new Sprite2();
        canvas.ballFxA.setTileMap(tileMap2);
        canvas.ballFxA.setFrame(0);
        // Two effect sprites on one map, told apart by starting frames 0 and 2.
        canvas.ballFxB = new Sprite2();
        canvas.ballFxB.setTileMap(tileMap2);
        canvas.ballFxB.setFrame(2);
        Sprite[] sprites3 = ResourceLoader.loadSprites(10247);
        TileMap tileMap3 = ResourceLoader.loadTileMap(10242);
        tileMap3.setSprites(sprites3);
        // ballAlt and altFxA/altFxB repeat the ball and ball-effect layout, with frames 0 and 2
        // for the effects, on their own maps.
        canvas.ballAlt = new Sprite2();
        canvas.ballAlt.setTileMap(tileMap3);
        canvas.ballAlt.setFrame(0);
        Sprite[] sprites4 = ResourceLoader.loadSprites(10249);
        TileMap tileMap4 = ResourceLoader.loadTileMap(10244);
        tileMap4.setSprites(sprites4);
        canvas.altFxA = new Sprite2();
        canvas.altFxA.setTileMap(tileMap4);
        canvas.altFxA.setFrame(0);
        canvas.altFxB = new Sprite2();
        canvas.altFxB.setTileMap(tileMap4);
        canvas.altFxB.setFrame(2);
        Sprite[] sprites5 = ResourceLoader.loadSprites(10248);
        TileMap tileMap5 = ResourceLoader.loadTileMap(10243);
        tileMap5.setSprites(sprites5);
        canvas.armA = new Sprite2();
        canvas.armA.setTileMap(tileMap5);
        canvas.armA.setFrame(0);
        canvas.armB = new Sprite2();
        canvas.armB.setTileMap(tileMap2);
        canvas.armB.setFrame(1);
        canvas.backgroundImage = ResourceLoader.loadImage(14336);
        Sprite[] sprites6 = ResourceLoader.loadSprites(22529);
        TileMap tileMap6 = ResourceLoader.loadTileMap(22528);
        tileMap6.setSprites(sprites6);
        canvas.menuSprite = new Sprite2();
        canvas.menuSprite.setTileMap(tileMap6);
        canvas.menuSprite.setFrame(0);
    }

    /**
     * Builds the title screen pieces from two maps; every piece starts at Y -100, above the top
     * edge of the screen.
     */
    public void initMenu() {
        Sprite[] sprites = ResourceLoader.loadSprites(4106);
        TileMap tileMap = ResourceLoader.loadTileMap(4099);
        tileMap.setSprites(sprites);
        canvas.titleLogo = new Sprite2();
        canvas.titleLogo.setTileMap(tileMap);
        canvas.titleLogo.setFrame(0);
        // Centres the logo: with screenWidth 240 and a logo 120 wide, X is 120 - 60 = 60.
        canvas.titleLogo.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleLogo.setY(-100);
        canvas.titleWordA = new Sprite2();
        canvas.titleWordA.setTileMap(tileMap);
        canvas.titleWordA.setFrame(6);
        // The word, slot and later frame pieces are placed using the logo's width rather than
        // their own, so their left edges line up with the logo's.
        canvas.titleWordA.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleWordA.setY(-100);
        canvas.titleWordB = new Sprite2();
        canvas.titleWordB.setTileMap(tileMap);
        canvas.titleWordB.setFrame(6);
        canvas.titleWordB.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleWordB.setY(-100);
        canvas.titleSlotA = new Sprite2();
        canvas.titleSlotA.setTileMap(tileMap);
        canvas.titleSlotA.setFrame(8);
        canvas.titleSlotA.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleSlotA.setY(-100);
        canvas.titleSlotB = new Sprite2();
        canvas.titleSlotB.setTileMap(tileMap);
        canvas.titleSlotB.setFrame(7);
        canvas.titleSlotB.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleSlotB.setY(-100);
        Sprite[] sprites1 = ResourceLoader.loadSprites(4107);
        TileMap tileMap1 = ResourceLoader.loadTileMap(4100);
        tileMap1.setSprites(sprites1);
        canvas.titleFrameA = new Sprite2();
        canvas.titleFrameA.setTileMap(tileMap1);
        canvas.titleFrameA.setFrame(0);
        // titleFrameA alone is centred on its own frame-0 width.
        canvas.titleFrameA.setX(canvas.screenWidth / 2 - canvas.titleFrameA.getWidth(0) / 2);
        canvas.titleFrameA.setY(-100);
        canvas.titleFrameB = new Sprite2();
        canvas.titleFrameB.setTileMap(tileMap1);
        canvas.titleFrameB.setFrame(7);
        canvas.titleFrameB.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleFrameB.setY(-100);
        canvas.titleFrameC = new Sprite2();
        canvas.titleFrameC.setTileMap(tileMap1);
        canvas.titleFrameC.setFrame(6);
        canvas.titleFrameC.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleFrameC.setY(-100);
    }

    /**
     * All six HUD sprites share one map; the two sliders are given no frame here, while their
     * effect and cap sprites start in pairs on frames 3 and 4.
     */
    public void initHud() {
        Sprite[] sprites = ResourceLoader.loadSprites(4103);
        TileMap tileMap = ResourceLoader.loadTileMap(4096);
        tileMap.setSprites(sprites);
        canvas.sliderA = new Sprite2();
        canvas.sliderA.setTileMap(tileMap);
        canvas.sliderB = new Sprite2();
        canvas.sliderB.setTileMap(tileMap);
        canvas.sliderFxA = new Sprite2();
        canvas.sliderFxA.setTileMap(tileMap);
        canvas.sliderFxA.setFrame(3);
        canvas.sliderFxB = new Sprite2();
        canvas.sliderFxB.setTileMap(tileMap);
        canvas.sliderFxB.setFrame(3);
        canvas.capA = new Sprite2();
        canvas.capA.setTileMap(tileMap);
        canvas.capA.setFrame(4);
        canvas.capB = new Sprite2();
        canvas.capB.setTileMap(tileMap);
        canvas.capB.setFrame(4);
    }

    /**
     * Places two sprites from one map symmetrically about the horizontal centre with a 100-pixel
     * gap, both resting 2 pixels above the bottom edge.
     */
    public void initButtons() {
        Sprite[] sprites = ResourceLoader.loadSprites(2049);
        TileMap tileMap = ResourceLoader.loadTileMap(2048);
        tileMap.setSprites(sprites);
        canvas.playerSprite = new Sprite2();
        canvas.playerSprite.setTileMap(tileMap);
        canvas.playerSprite.setFrame(0);
        // The right edge sits 50 px left of centre: screenWidth 240 and width 30 give X = 120 - 50
        // - 30 = 40, while enemySprite's left edge is at 170.
        canvas.playerSprite.setX(canvas.screenWidth / 2 - 50 - canvas.playerSprite.getWidth(0));
        canvas.playerSprite.setY(canvas.screenHeight - canvas.playerSprite.getHeight(0) - 2);
        canvas.enemySprite = new Sprite2();
        canvas.enemySprite.setTileMap(tileMap);
        canvas.enemySprite.setFrame(0);
        canvas.enemySprite.setX(canvas.screenWidth / 2 + 50);
        // Both sprites use playerSprite's frame-0 height; with screenHeight 320 and height 20, Y =
        // 298.
        canvas.enemySprite.setY(canvas.screenHeight - canvas.playerSprite.getHeight(0) - 2);
    }

    /**
     * Unlike most loaders, keeps the sprite arrays and tile maps in canvas fields, so they stay
     * reachable after this method returns. Every sprite here starts at the origin except cursor.
     */
    public void initTitle() {
        canvas.barSprites = ResourceLoader.loadSprites(4105);
        canvas.barTiles = ResourceLoader.loadTileMap(4098);
        canvas.barTiles.setSprites(canvas.barSprites);
        canvas.rocketSprite = new Sprite2();
        canvas.rocketSprite.setTileMap(canvas.barTiles);
        canvas.rocketSprite.setFrame(2);
        canvas.rocketSprite.setX(0);
        canvas.rocketSprite.setY(0);
        canvas.glintSprite = new Sprite2();
        canvas.glintSprite.setTileMap(canvas.barTiles);
        canvas.glintSprite.setFrame(0);
        canvas.glintSprite.setX(0);
        canvas.glintSprite.setY(0);
        canvas.idleSprite = new Sprite2();
        canvas.idleSprite.setTileMap(canvas.barTiles);
        canvas.idleSprite.setFrame(3);
        canvas.idleSprite.setX(0);
        canvas.idleSprite.setY(0);
        canvas.powerSprites = ResourceLoader.loadSprites(4109);
        canvas.powerTiles = ResourceLoader.loadTileMap(4102);
        canvas.powerTiles.setSprites(canvas.powerSprites);
        canvas.hitSpark = new Sprite2();
        canvas.hitSpark.setTileMap(canvas.powerTiles);
        canvas.hitSpark.setFrame(2);
        canvas.hitSpark.setX(0);
        canvas.hitSpark.setY(0);
        canvas.burst = new Sprite2();
        canvas.burst.setTileMap(canvas.powerTiles);
        canvas.burst.setFrame(0);
        canvas.burst.setX(0);
        canvas.burst.setY(0);
        canvas.hitMarker = new Sprite2();
        canvas.hitMarker.setTileMap(canvas.powerTiles);
        canvas.hitMarker.setFrame(4);
        canvas.hitMarker.setX(0);
        canvas.hitMarker.setY(0);
        canvas.plumeSprite = new Sprite2();
        canvas.plumeSprite.setTileMap(canvas.powerTiles);
        canvas.plumeSprite.setFrame(6);
        canvas.plumeSprite.setX(0);
        canvas.plumeSprite.setY(0);
        canvas.cursor = new Sprite2();
        canvas.cursor.setTileMap(canvas.powerTiles);
        canvas.cursor.setFrame(10);
        // Parks the cursor at (500, 500), away from the origin used by the rest.
        canvas.cursor.setX(500);
        canvas.cursor.setY(500);
    }

    public void noop() {
    }

    /**
     * winSprite and introSprite are separate sprites on the same map and frame, both at the
     * origin, so each can be moved or animated on its own.
     */
    public void initBanners() {
        Sprite[] sprites = ResourceLoader.loadSprites(15362);
        TileMap tileMap = ResourceLoader.loadTileMap(15360);
        tileMap.setSprites(sprites);
        canvas.winSprite = new Sprite2();
        canvas.winSprite.setTileMap(tileMap);
        canvas.winSprite.setFrame(0);
        canvas.winSprite.setX(0);
        canvas.winSprite.setY(0);
        canvas.introSprite = new Sprite2();
        canvas.introSprite.setTileMap(tileMap);
        canvas.introSprite.setFrame(0);
        canvas.introSprite.setX(0);
        canvas.introSprite.setY(0);
    }

    /**
     * Sets only loseSprite, from its own map, and places it at the canvas centre.
     */
    public void initCursor() {
        Sprite[] sprites = ResourceLoader.loadSprites(15363);
        TileMap tileMap = ResourceLoader.loadTileMap(15361);
        tileMap.setSprites(sprites);
        canvas.loseSprite = new Sprite2();
        canvas.loseSprite.setTileMap(tileMap);
        canvas.loseSprite.setFrame(0);
        canvas.loseSprite.setX(canvas.centerX);
        canvas.loseSprite.setY(canvas.centerY);
    }

    /**
     * Runs the load step selected by canvas.sequenceState: only 2, 4, 6, 8 and 10 do anything, and
     * any other value returns with no changes. The checks are separate ifs on the same field, read
     * again before each one.
     */
    public void updateState() {
        if (canvas.sequenceState == 2) {
            // Clearing comes before resetGame, and the three lists are recreated only after
            // clearSprites has nulled them.
            clearSprites();
            canvas.resetGame();
            // Vector(0, 1) starts with no capacity and grows by one slot each time it fills.
            canvas.effects = new Vector(0, 1);
            canvas.activeObjects = new Vector(0, 1);
            canvas.shots = new Vector(0, 1);
        }
        if (canvas.sequenceState == 4) {
            // Copies the chosen level's settings onto the canvas; a selectedLevel outside 0 to 3
            // leaves everything as it was.
            switch (canvas.selectedLevel) {
                case 0:
                    canvas.difficulty = canvas.modeA;
                    // Level 0 sets the timer to zero rather than to a stored value.
                    canvas.timeLeft = 0;
                    canvas.levelBadgeA = ResourceLoader.loadImage(20480);
                    canvas.ballGoal = canvas.ballGoalA;
                    canvas.bossHealth = canvas.bossHealthA;
                    break;
                case 1:
                    canvas.difficulty = canvas.modeB;
                    canvas.timeLeft = canvas.timeLeftB;
                    canvas.levelBadgeA = ResourceLoader.loadImage(20481);
                    canvas.ballGoal = canvas.ballGoalB;
                    canvas.bossHealth = canvas.bossHealthB;
                    break;
                case 2:
                    canvas.difficulty = canvas.modeC;
                    canvas.timeLeft = canvas.timeLeftC;
                    canvas.levelBadgeA = ResourceLoader.loadImage(20482);
                    canvas.ballGoal = canvas.ballGoalC;
                    canvas.bossHealth = canvas.bossHealthC;
                    break;
                // Level 3 loads no badge and leaves difficulty and levelBadgeA at their previous
                // values, with the ball goal set to zero.
                case 3:
                    canvas.timeLeft = canvas.timeLeftD;
                    canvas.ballGoal = 0;
                    canvas.bossHealth = canvas.bossHealthD;
                    break;
                default:
                    break;
            }
        }
        if (canvas.sequenceState == 6) {
            // Builds five player-related Sprite2 objects on one map, all placed at the player
            // start position and differing only by frame.
            Sprite[] sprites = ResourceLoader.loadSprites(4108);
            TileMap tileMap = ResourceLoader.loadTileMap(4101);
            tileMap.setSprites(sprites);
            canvas.player = new Sprite2();
            canvas.player.setTileMap(tileMap);
            canvas.player.setFrame(0);
            canvas.player.setX(canvas.playerStartX);
            canvas.player.setY(canvas.playerStartY);
            canvas.indicatorSprite = new Sprite2();
            canvas.indicatorSprite.setTileMap(tileMap);
            canvas.indicatorSprite.setFrame(16);
            canvas.indicatorSprite.setX(canvas.playerStartX);
            canvas.indicatorSprite.setY(canvas.playerStartY);
            canvas.playerAnim = new Sprite2();
            canvas.playerAnim.setTileMap(tileMap);
            canvas.playerAnim.setX(canvas.playerStartX);
            canvas.playerAnim.setY(canvas.playerStartY);
            canvas.playerAnim.setFrame(20);
            canvas.bubbleSprite = new Sprite2();
            canvas.bubbleSprite.setTileMap(tileMap);
            canvas.bubbleSprite.setFrame(8);
            canvas.bubbleSprite.setX(canvas.playerStartX);
            canvas.bubbleSprite.setY(canvas.playerStartY);
            canvas.dropItem = new Sprite2();
            canvas.dropItem.setTileMap(tileMap);
            canvas.dropItem.setFrame(13);
            canvas.dropItem.setX(canvas.playerStartX);
            canvas.dropItem.setY(canvas.playerStartY);
            // The timer sprite array and map are kept on the canvas, and the impact sprite built
            // from them is parked at (500, 500).
            canvas.timerSprites = ResourceLoader.loadSprites(9217);
            canvas.timerTiles = ResourceLoader.loadTileMap(9216);
            canvas.timerTiles.setSprites(canvas.timerSprites);
            canvas.impactSprite = new Sprite2();
            canvas.impactSprite.setTileMap(canvas.timerTiles);
            canvas.impactSprite.setFrame(0);
            canvas.impactSprite.setX(500);
            canvas.impactSprite.setY(500);
        }
        if (canvas.sequenceState == 8) {
            // Badge images for step 8, loaded without any level check.
            canvas.levelBadgeB = ResourceLoader.loadImage(18433);
            canvas.levelBadgeC = ResourceLoader.loadImage(18436);
            canvas.levelBadgeD = ResourceLoader.loadImage(18434);
            canvas.levelBadgeE = ResourceLoader.loadImage(18435);
        }
        if (canvas.sequenceState == 10) {
            // Resource IDs here are assigned out of field order, so check the mapping before
            // renumbering.
            canvas.stageIconA = ResourceLoader.loadImage(11264);
            canvas.stageIconB = ResourceLoader.loadImage(11266);
            canvas.stageIconC = ResourceLoader.loadImage(11268);
            canvas.stageIconD = ResourceLoader.loadImage(11265);
            canvas.stageIconE = ResourceLoader.loadImage(11267);
        }
    }
}
