import java.util.Vector;

public class SpriteLoader {
    final GameCanvas canvas;

    public SpriteLoader(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void clearSprites() {
        canvas.playerSprite = null;
        canvas.enemySprite = null;
        canvas.bannerSprite = null;
        canvas.hudIconA = null;
        canvas.hudIconB = null;
        canvas.hudIconC = null;
        canvas.hudIconD = null;
        canvas.hudIconE = null;
        canvas.hudIconF = null;
        canvas.ballSprite = null;
        canvas.ballShadow = null;
        canvas.ballGlow = null;
        canvas.ballSprite = null;
        canvas.cannonSprite = null;
        canvas.lidSprite = null;
        canvas.lidSpriteB = null;
        canvas.ringSprite = null;
        canvas.ringSpriteB = null;
        canvas.ringSpriteC = null;
        canvas.pinSprite = null;
        canvas.pinSpriteB = null;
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
        canvas.ringSpriteC = null;
        canvas.lidSpriteB = null;
        canvas.timerSprites = null;
        canvas.timerTiles = null;
        canvas.statusSprite = null;
        canvas.titleWordA = null;
        canvas.titleWordB = null;
        canvas.bonusSprite5 = null;
        canvas.bonusSprite6 = null;
        Rival.rivalSpriteA = null;
        Rival.rivalSpriteB = null;
        Rival.rivalSpriteC = null;
        Rival.rivalSpriteD = null;
        Rival.rivalSpriteE = null;
        Rival.rivalSpriteF = null;
        canvas.highScoreNames = null;
        canvas.activeObjects = null;
        canvas.effectList = null;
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
        canvas.timerSprite = null;
        canvas.timerIcon = null;
        canvas.bonusSprite = null;
        canvas.bonusSprite2 = null;
        canvas.bonusSprite3 = null;
        canvas.bonusSprite4 = null;
        canvas.titleLogo = null;
        canvas.scoreSprite = null;
        canvas.scoreSpriteB = null;
        canvas.powerSprite = null;
        canvas.powerSpriteB = null;
        canvas.powerSpriteC = null;
        canvas.powerSpriteD = null;
        canvas.powerSprites = null;
        canvas.powerTiles = null;
        canvas.barSprites = null;
        canvas.barTiles = null;
        canvas.meterSprite = null;
        canvas.winSprite = null;
        canvas.loseSprite = null;
        canvas.bannerSprite = null;
    }

    public void loadIcons() {
        canvas.iconOn = ResourceLoader.loadImage(1027);
        canvas.iconOff = ResourceLoader.loadImage(1029);
    }

    public void initLayers() {
        canvas.aimX = canvas.aimXBase;
        Sprite[] sprites = ResourceLoader.loadSprites(4104);
        TileMap tileMap = ResourceLoader.loadTileMap(4097);
        tileMap.setSprites(sprites);
        canvas.ballSprite = new Sprite2();
        canvas.ballSprite.setTileMap(tileMap);
        canvas.ballSprite.setFrame(0);
        canvas.ballSprite.setX(canvas.centerX);
        canvas.ballSprite.setY(canvas.centerY);
        canvas.ballShadow = new Sprite2();
        canvas.ballShadow.setTileMap(tileMap);
        canvas.ballShadow.setFrame(8);
        canvas.ballGlow = new Sprite2();
        canvas.ballGlow.setTileMap(tileMap);
        canvas.ballGlow.setFrame(10);
        Sprite[] sprites1 = ResourceLoader.loadSprites(10245);
        TileMap tileMap1 = ResourceLoader.loadTileMap(10240);
        tileMap1.setSprites(sprites1);
        canvas.cannonSprite = new Sprite2();
        canvas.cannonSprite.setTileMap(tileMap1);
        canvas.cannonSprite.setFrame(0);
        canvas.cannonSprite.setX(canvas.centerX);
        canvas.cannonSprite.setY(canvas.centerY);
        Sprite[] sprites2 = ResourceLoader.loadSprites(10246);
        TileMap tileMap2 = ResourceLoader.loadTileMap(10241);
        tileMap2.setSprites(sprites2);
        canvas.lidSprite = new Sprite2();
        canvas.lidSprite.setTileMap(tileMap2);
        canvas.lidSprite.setFrame(0);
        canvas.lidSpriteB = new Sprite2();
        canvas.lidSpriteB.setTileMap(tileMap2);
        canvas.lidSpriteB.setFrame(2);
        Sprite[] sprites3 = ResourceLoader.loadSprites(10247);
        TileMap tileMap3 = ResourceLoader.loadTileMap(10242);
        tileMap3.setSprites(sprites3);
        canvas.ringSprite = new Sprite2();
        canvas.ringSprite.setTileMap(tileMap3);
        canvas.ringSprite.setFrame(0);
        Sprite[] sprites4 = ResourceLoader.loadSprites(10249);
        TileMap tileMap4 = ResourceLoader.loadTileMap(10244);
        tileMap4.setSprites(sprites4);
        canvas.ringSpriteB = new Sprite2();
        canvas.ringSpriteB.setTileMap(tileMap4);
        canvas.ringSpriteB.setFrame(0);
        canvas.ringSpriteC = new Sprite2();
        canvas.ringSpriteC.setTileMap(tileMap4);
        canvas.ringSpriteC.setFrame(2);
        Sprite[] sprites5 = ResourceLoader.loadSprites(10248);
        TileMap tileMap5 = ResourceLoader.loadTileMap(10243);
        tileMap5.setSprites(sprites5);
        canvas.pinSprite = new Sprite2();
        canvas.pinSprite.setTileMap(tileMap5);
        canvas.pinSprite.setFrame(0);
        canvas.pinSpriteB = new Sprite2();
        canvas.pinSpriteB.setTileMap(tileMap2);
        canvas.pinSpriteB.setFrame(1);
        canvas.backgroundImage = ResourceLoader.loadImage(14336);
        Sprite[] sprites6 = ResourceLoader.loadSprites(22529);
        TileMap tileMap6 = ResourceLoader.loadTileMap(22528);
        tileMap6.setSprites(sprites6);
        canvas.menuSprite = new Sprite2();
        canvas.menuSprite.setTileMap(tileMap6);
        canvas.menuSprite.setFrame(0);
    }

    public void initMenu() {
        Sprite[] sprites = ResourceLoader.loadSprites(4106);
        TileMap tileMap = ResourceLoader.loadTileMap(4099);
        tileMap.setSprites(sprites);
        canvas.titleLogo = new Sprite2();
        canvas.titleLogo.setTileMap(tileMap);
        canvas.titleLogo.setFrame(0);
        canvas.titleLogo.setX(canvas.screenWidth / 2 - canvas.titleLogo.getWidth(0) / 2);
        canvas.titleLogo.setY(-100);
        canvas.titleWordA = new Sprite2();
        canvas.titleWordA.setTileMap(tileMap);
        canvas.titleWordA.setFrame(6);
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

    public void initHud() {
        Sprite[] sprites = ResourceLoader.loadSprites(4103);
        TileMap tileMap = ResourceLoader.loadTileMap(4096);
        tileMap.setSprites(sprites);
        canvas.hudIconA = new Sprite2();
        canvas.hudIconA.setTileMap(tileMap);
        canvas.hudIconB = new Sprite2();
        canvas.hudIconB.setTileMap(tileMap);
        canvas.hudIconC = new Sprite2();
        canvas.hudIconC.setTileMap(tileMap);
        canvas.hudIconC.setFrame(3);
        canvas.hudIconD = new Sprite2();
        canvas.hudIconD.setTileMap(tileMap);
        canvas.hudIconD.setFrame(3);
        canvas.hudIconE = new Sprite2();
        canvas.hudIconE.setTileMap(tileMap);
        canvas.hudIconE.setFrame(4);
        canvas.hudIconF = new Sprite2();
        canvas.hudIconF.setTileMap(tileMap);
        canvas.hudIconF.setFrame(4);
    }

    public void initButtons() {
        Sprite[] sprites = ResourceLoader.loadSprites(2049);
        TileMap tileMap = ResourceLoader.loadTileMap(2048);
        tileMap.setSprites(sprites);
        canvas.playerSprite = new Sprite2();
        canvas.playerSprite.setTileMap(tileMap);
        canvas.playerSprite.setFrame(0);
        canvas.playerSprite.setX(canvas.screenWidth / 2 - 50 - canvas.playerSprite.getWidth(0));
        canvas.playerSprite.setY(canvas.screenHeight - canvas.playerSprite.getHeight(0) - 2);
        canvas.enemySprite = new Sprite2();
        canvas.enemySprite.setTileMap(tileMap);
        canvas.enemySprite.setFrame(0);
        canvas.enemySprite.setX(canvas.screenWidth / 2 + 50);
        canvas.enemySprite.setY(canvas.screenHeight - canvas.playerSprite.getHeight(0) - 2);
    }

    public void initTitle() {
        canvas.barSprites = ResourceLoader.loadSprites(4105);
        canvas.barTiles = ResourceLoader.loadTileMap(4098);
        canvas.barTiles.setSprites(canvas.barSprites);
        canvas.scoreSprite = new Sprite2();
        canvas.scoreSprite.setTileMap(canvas.barTiles);
        canvas.scoreSprite.setFrame(2);
        canvas.scoreSprite.setX(0);
        canvas.scoreSprite.setY(0);
        canvas.scoreSpriteB = new Sprite2();
        canvas.scoreSpriteB.setTileMap(canvas.barTiles);
        canvas.scoreSpriteB.setFrame(0);
        canvas.scoreSpriteB.setX(0);
        canvas.scoreSpriteB.setY(0);
        canvas.meterSprite = new Sprite2();
        canvas.meterSprite.setTileMap(canvas.barTiles);
        canvas.meterSprite.setFrame(3);
        canvas.meterSprite.setX(0);
        canvas.meterSprite.setY(0);
        canvas.powerSprites = ResourceLoader.loadSprites(4109);
        canvas.powerTiles = ResourceLoader.loadTileMap(4102);
        canvas.powerTiles.setSprites(canvas.powerSprites);
        canvas.powerSprite = new Sprite2();
        canvas.powerSprite.setTileMap(canvas.powerTiles);
        canvas.powerSprite.setFrame(2);
        canvas.powerSprite.setX(0);
        canvas.powerSprite.setY(0);
        canvas.powerSpriteB = new Sprite2();
        canvas.powerSpriteB.setTileMap(canvas.powerTiles);
        canvas.powerSpriteB.setFrame(0);
        canvas.powerSpriteB.setX(0);
        canvas.powerSpriteB.setY(0);
        canvas.powerSpriteC = new Sprite2();
        canvas.powerSpriteC.setTileMap(canvas.powerTiles);
        canvas.powerSpriteC.setFrame(4);
        canvas.powerSpriteC.setX(0);
        canvas.powerSpriteC.setY(0);
        canvas.powerSpriteD = new Sprite2();
        canvas.powerSpriteD.setTileMap(canvas.powerTiles);
        canvas.powerSpriteD.setFrame(6);
        canvas.powerSpriteD.setX(0);
        canvas.powerSpriteD.setY(0);
        canvas.timerSprite = new Sprite2();
        canvas.timerSprite.setTileMap(canvas.powerTiles);
        canvas.timerSprite.setFrame(10);
        canvas.timerSprite.setX(500);
        canvas.timerSprite.setY(500);
    }

    public void noop() {
    }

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

    public void updateState() {
        if (canvas.sequenceState == 2) {
            clearSprites();
            canvas.resetGame();
            canvas.highScoreNames = new Vector(0, 1);
            canvas.activeObjects = new Vector(0, 1);
            canvas.effectList = new Vector(0, 1);
        }
        if (canvas.sequenceState == 4) {
            switch (canvas.selectedLevel) {
                case 0:
                    canvas.activeMode = canvas.modeA;
                    canvas.timeLeft = 0;
                    canvas.levelBadgeA = ResourceLoader.loadImage(20480);
                    canvas.cellValue = canvas.cellValueA;
                    canvas.bannerValue = canvas.bannerValueA;
                    break;
                case 1:
                    canvas.activeMode = canvas.modeB;
                    canvas.timeLeft = canvas.timeLeftB;
                    canvas.levelBadgeA = ResourceLoader.loadImage(20481);
                    canvas.cellValue = canvas.cellValueB;
                    canvas.bannerValue = canvas.bannerValueB;
                    break;
                case 2:
                    canvas.activeMode = canvas.modeC;
                    canvas.timeLeft = canvas.timeLeftC;
                    canvas.levelBadgeA = ResourceLoader.loadImage(20482);
                    canvas.cellValue = canvas.cellValueC;
                    canvas.bannerValue = canvas.bannerValueC;
                    break;
                case 3:
                    canvas.timeLeft = canvas.timeLeftD;
                    canvas.cellValue = 0;
                    canvas.bannerValue = canvas.bannerValueD;
                    break;
                default:
                    break;
            }
        }
        if (canvas.sequenceState == 6) {
            Sprite[] sprites = ResourceLoader.loadSprites(4108);
            TileMap tileMap = ResourceLoader.loadTileMap(4101);
            tileMap.setSprites(sprites);
            canvas.bonusSprite = new Sprite2();
            canvas.bonusSprite.setTileMap(tileMap);
            canvas.bonusSprite.setFrame(0);
            canvas.bonusSprite.setX(canvas.laneLeft);
            canvas.bonusSprite.setY(canvas.laneRight);
            canvas.bonusSprite2 = new Sprite2();
            canvas.bonusSprite2.setTileMap(tileMap);
            canvas.bonusSprite2.setFrame(16);
            canvas.bonusSprite2.setX(canvas.laneLeft);
            canvas.bonusSprite2.setY(canvas.laneRight);
            canvas.bonusSprite3 = new Sprite2();
            canvas.bonusSprite3.setTileMap(tileMap);
            canvas.bonusSprite3.setX(canvas.laneLeft);
            canvas.bonusSprite3.setY(canvas.laneRight);
            canvas.bonusSprite3.setFrame(20);
            canvas.bonusSprite4 = new Sprite2();
            canvas.bonusSprite4.setTileMap(tileMap);
            canvas.bonusSprite4.setFrame(8);
            canvas.bonusSprite4.setX(canvas.laneLeft);
            canvas.bonusSprite4.setY(canvas.laneRight);
            canvas.bonusSprite5 = new Sprite2();
            canvas.bonusSprite5.setTileMap(tileMap);
            canvas.bonusSprite5.setFrame(13);
            canvas.bonusSprite5.setX(canvas.laneLeft);
            canvas.bonusSprite5.setY(canvas.laneRight);
            canvas.timerSprites = ResourceLoader.loadSprites(9217);
            canvas.timerTiles = ResourceLoader.loadTileMap(9216);
            canvas.timerTiles.setSprites(canvas.timerSprites);
            canvas.timerIcon = new Sprite2();
            canvas.timerIcon.setTileMap(canvas.timerTiles);
            canvas.timerIcon.setFrame(0);
            canvas.timerIcon.setX(500);
            canvas.timerIcon.setY(500);
        }
        if (canvas.sequenceState == 8) {
            canvas.levelBadgeB = ResourceLoader.loadImage(18433);
            canvas.levelBadgeC = ResourceLoader.loadImage(18436);
            canvas.levelBadgeD = ResourceLoader.loadImage(18434);
            canvas.levelBadgeE = ResourceLoader.loadImage(18435);
        }
        if (canvas.sequenceState == 10) {
            canvas.stageIconA = ResourceLoader.loadImage(11264);
            canvas.stageIconB = ResourceLoader.loadImage(11266);
            canvas.stageIconC = ResourceLoader.loadImage(11268);
            canvas.stageIconD = ResourceLoader.loadImage(11265);
            canvas.stageIconE = ResourceLoader.loadImage(11267);
        }
    }
}
