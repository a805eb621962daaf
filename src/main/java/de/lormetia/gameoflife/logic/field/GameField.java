/*
 * Holds a rectangular grid indexed field[x][y], with the first dimension as the width.
 * calculateNextGeneration applies Conway's rules without wraparound, so cells outside the grid
 * count as dead. Each cell accessor throws IllegalArgumentException for out-of-range coordinates.
 * The array object is never replaced, only its contents.
 */
package de.lormetia.gameoflife.logic.field;

import de.lormetia.gameoflife.logic.randomBoolean.BooleanInitializer;
import de.lormetia.gameoflife.logic.randomBoolean.RandomBooleanInitializer;

public class GameField {
	private final boolean[][] field;
	private final int width;
	private final int height;
	private BooleanInitializer booleanInitializer;

	public GameField(int width, int height) {
		field = new boolean[width][height];
		this.width = width;
		this.height = height;
		booleanInitializer = new RandomBooleanInitializer();
	}

	/**
	 * Keeps the given array itself, so later changes through either reference are shared; width is
	 * the outer length and height the inner length.
	 */
	public GameField(boolean[][] field) {
		checkBooleanField(field);
		this.field = field;
		width = this.field.length;
		height = this.field[0].length;
		booleanInitializer = new RandomBooleanInitializer();
	}

	/**
	 * Rejects an empty outer array, rows of differing length and empty rows; a null array or a
	 * null row throws NullPointerException.
	 */
	private void checkBooleanField(boolean[][] field) {
		int height = field.length;
		int width = 0;
		if (height > 0) {
			width = field[0].length;
			for (int y = 1; y < height; y++) {
				if (width != field[y].length)
					throw new IllegalArgumentException("Feldbreiten unregelmäßig");
			}
			if (0 == width)
				throw new IllegalArgumentException("Breite darf nicht null sein");
		} else
			throw new IllegalArgumentException("Höhe darf nicht null sein");
	}

	public void clear() {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				field[x][y] = false;
			}
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isCellAlive(int x, int y) {
		checkCoordinatesAndThrow(x, y);
		return field[x][y];
	}

	private void checkCoordinatesAndThrow(int x, int y) {
		if (x < 0)
			throw new IllegalArgumentException("x-Wert zu klein");
		if (x >= width)
			throw new IllegalArgumentException("x-Wert zu groß");
		if (y < 0)
			throw new IllegalArgumentException("y-Wert zu klein");
		if (y >= height)
			throw new IllegalArgumentException("y-Wert zu groß");
	}

	/**
	 * Non-throwing variant used for neighbours, where out of range means dead.
	 */
	private boolean checkCoordinates(int x, int y) {
		if (x < 0)
			return false;
		if (x >= width)
			return false;
		if (y < 0)
			return false;
		if (y >= height)
			return false;
		return true;
	}

	void setCell(int x, int y, boolean living) {
		checkCoordinatesAndThrow(x, y);
		field[x][y] = living;
	}

	void setBooleanInitializer(BooleanInitializer initializer) {
		booleanInitializer  = initializer;
	}

	public void createRandomField() {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				field[x][y] = booleanInitializer.getInitialValue();
			}
		}
	}

	public void calculateNextGeneration() {
		// Writing into a separate array makes every count see only the previous generation.
		boolean[][] newField = new boolean[width][height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int livingNeighbourCount = countLivingNeighbours(x, y);
				// A live cell survives with 2 or 3 living neighbours, and a dead cell with exactly
				// 3 becomes alive.
				if (field[x][y]) { // Bevölkert
					if (2 == livingNeighbourCount || 3 == livingNeighbourCount)
						newField[x][y] = true; // Bleibt bevölkert
					else
						newField[x][y] = false; // Zu wenige oder zu viele Nachbarn: Zelle stirbt
				} else { // Nicht bevölkert
					if (3 == livingNeighbourCount)
						newField[x][y] = true; // Zelle wird wiederbevölkert
					else
						newField[x][y] = false; // Bleibt nicht bevölkert
				}
			}
		}
		// Copied back element by element because field is final and may be shared with the
		// constructor's caller.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				field[x][y] = newField[x][y];
			}
		}
	}

	/**
	 * Scans the 3 by 3 block around the cell and skips the centre. At corner (0,0) only (1,0),
	 * (0,1) and (1,1) lie inside, so the count there is at most 3.
	 */
	int countLivingNeighbours(int forX, int forY) {
		int livingNeighbourCount = 0;
		for (int y = -1; y < 2; y++) {
			for (int x = -1; x < 2; x++) {
				if (x == 0 && y == 0)
					continue;
				int nX = forX+x;
				int nY = forY+y;
				if (checkCoordinates(nX, nY) && field[nX][nY])
					livingNeighbourCount++;
			}
		}
		return livingNeighbourCount;
	}

	public void insertSubField(boolean[][] shape, int startX, int startY) {
		checkBooleanField(shape);
		checkCoordinatesAndThrow(startX, startY);
		int shapeWidth = shape.length;
		int shapeHeight = shape[0].length;
		// Both corners are checked before any write, so an oversized shape changes nothing. A 3 by
		// 2 shape at (48, 10) on a 50 by 50 field puts its far corner at (50, 11) and throws.
		checkCoordinatesAndThrow(startX + shapeWidth - 1, startY + shapeHeight - 1);
		for (int y = 0; y < shapeHeight; y++) {
			for (int x = 0; x < shapeWidth; x++) {
				field[startX + x][startY + y] = shape[x][y];
			}
		}
	}

	@Override
	public String toString() {
		// One row per y, with '#' for alive and '_' for dead, each prefixed by a four-wide y
		// label, followed by a row of x indices.
		StringBuilder bob = new StringBuilder();
		bob.append("GameField " + width + " x " + height + "\n");
		for (int y = 0; y < height; y++) {
			bob.append(String.format("%4d ", y));
			for (int x = 0; x < width ; x++) {
				bob.append(String.format("%s ", field[x][y] ? "#" : "_"));
			}
			bob.append("\n");
		}
		bob.append("    ");
		for (int x = 0; x < width ; x++)
			bob.append(String.format("%d ", x));
		bob.append("\n");
		return bob.toString();
	}

	public void toggle(int x, int y) {
		checkCoordinatesAndThrow(x, y);
		field[x][y] = !field[x][y];
	}

	public void setCellLiving(int x, int y, boolean living) {
		checkCoordinatesAndThrow(x, y);
		field[x][y] = living;
	}
}
