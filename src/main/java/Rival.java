/*
 * A rival car sprite. Types 0 and 1 scroll down with the road, and type 2 travels on a fixed
 * diagonal chosen from its starting row. Each group's resources load once into statics and are
 * shared by every instance.
 */
import javax.microedition.lcdui.Graphics;

public class Rival
{
	Sprite2 sprite;
	int drawX = 0;
	int drawY = 0;
	int type = 0;
	int size = 9;
	public int speed = 15;
	
	public boolean visible = true;
	
	public static Sprite[] mainSprites;
    public static TileMap mainMap;
    
    public static Sprite[] altSprites;
    public static TileMap altMap;
    
    public static Sprite[] extraSprites;
    public static TileMap extraMap;
    
    int dx = 10;
    int dy = 10;
   
	
	boolean hit = false;
	
	public Rival(int x, int y, int type)
	{
		this.drawX = x;
		this.drawY = y ;
		this.type = type;
		
		switch (this.type)
		{
			case 0:
			case 1:
			{
				if(mainSprites == null)
		        {
		            mainSprites = ResourceLoader.loadSprites(3073);
		            mainMap = ResourceLoader.loadTileMap(3072);
		            mainMap.setSprites(mainSprites);
		        }
				sprite = new Sprite2();
				sprite.setTileMap(mainMap);
		        sprite.setState(0);
		        sprite.setX(drawX);
				sprite.setY(drawY);
				break;
			}
			case 2:
			{
				if(GameCanvas.rivalMap == null)
		        {
		            GameCanvas.rivalSprites = ResourceLoader.loadSprites(4105);
		            GameCanvas.rivalMap = ResourceLoader.loadTileMap(4098);
		            GameCanvas.rivalMap.setSprites(GameCanvas.rivalSprites);
		        }
				sprite = new Sprite2();
				sprite.setTileMap(GameCanvas.rivalMap);
		        sprite.setState(17);
		        sprite.setX(drawX);
				sprite.setY(drawY);
				
				// The bands are tested from the top down, so the first match wins. With
				// screenHeight 320, y 100 fails y < 80 but passes y < 106, giving dx 6 and dy 18.
				// A start at or below three quarters keeps the default 10, 10.
				if(drawY < GameCanvas.screenHeight / 4)
				{
					dx = 4;
					dy = 20;
				}
				
				else if(drawY < GameCanvas.screenHeight / 3)
				{
					dx = 6;
					dy = 18;
				}
				
				else if (drawY < GameCanvas.screenHeight / 2)
				{
					dx = 8;
					dy = 16;
				}
				
				else if (drawY < (GameCanvas.screenHeight / 5) * 3)
				{
					dx = 10;
					dy = 16;
				}
				
				else if (drawY < (GameCanvas.screenHeight / 4) * 3)
				{
					dx = 10;
					dy = 14;
				}
				
				// A rival that starts in the right half has dx negated, so it moves left.
				if(drawX >= GameCanvas.screenWidth / 2)
					dx *= -1;
					
				
				break;
			}
		}
	}
	
	public void update()
	{
		sprite.advance(GameView.FRAME_MS);
		
		switch (type)
		{
			case 0:
			case 1:
				// Types 0 and 1 move down by the current road speed on each update.
				drawY += GameCanvas.roadSpeed;
			break;
			
			case 2:
				drawX += dx;
				drawY += dy;
			break;
		}
		
		sprite.setX(drawX);
		sprite.setY(drawY);
	}
	
	public void draw(Graphics g)
	{
		sprite.draw(g);
		g.setColor(255, 0, 0);
	}
}
