/*
 * Checks GameField's Conway step on a field with a dead border, the ways callers build, fill,
 * clear and randomise fields, and that bad shapes and coordinates throw IllegalArgumentException
 * without touching the field. Expected fields are compared as toString text, which prints one row
 * per y with '#' for living and '_' for dead cells, so one assertion checks a whole field.
 */
package de.lormetia.gameoflife.logic.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.lormetia.gameoflife.logic.randomBoolean.RandomBooleanInitializer;

import org.junit.Test;

public class GameFieldTest {

	@Test
	public void nextGenerationFollowsConwaysRulesWithDeadBorder() {
		GameField field = new GameField(7, 5);
		// A bar on the left border: past the border nothing is born and nothing wraps around.
		field.setCellLiving(0, 1, true);
		field.setCellLiving(0, 2, true);
		field.setCellLiving(0, 3, true);
		// A lone cell dies, a 2x2 block in the opposite corner lives on with 3 neighbours each.
		field.setCellLiving(3, 0, true);
		field.setCellLiving(5, 3, true);
		field.setCellLiving(6, 3, true);
		field.setCellLiving(5, 4, true);
		field.setCellLiving(6, 4, true);
		field.calculateNextGeneration();
		// Traced: (0,2) keeps 2 neighbours and lives, (1,2) has 3 and is born, and (0,1) and (0,3)
		// have 1 each and die. On a wrapping field (0,3) would also count (6,3) and (6,4) and
		// survive, so the dead cell at x 0 in row 3 proves the border.
		assertEquals("GameField 7 x 5\n"
				+ "   0 _ _ _ _ _ _ _ \n"
				+ "   1 _ _ _ _ _ _ _ \n"
				+ "   2 # # _ _ _ _ _ \n"
				+ "   3 _ _ _ _ _ # # \n"
				+ "   4 _ _ _ _ _ # # \n"
				+ "    0 1 2 3 4 5 6 \n", field.toString());
	}

	@Test
	public void callersBuildFillAndClearNonSquareFields() {
		// Indexed [x][y]: four cells wide, two high.
		boolean[][] cells = new boolean[4][2];
		cells[3][0] = true;
		GameField field = new GameField(cells);
		assertEquals(4, field.getWidth());
		assertEquals(2, field.getHeight());
		assertTrue(field.isCellAlive(3, 0));
		field.calculateNextGeneration();
		// The outer array length gave the width 4; the lone living cell has no neighbours and
		// dies.
		assertFalse(field.isCellAlive(3, 0));

		GameField wide = new GameField(10, 10);
		// A bar three cells wide and one high.
		wide.insertSubField(new boolean[][] { { true }, { true }, { true } }, 2, 2);
		// The outer index is x, so the three one-cell columns land on (2,2), (3,2) and (4,2).
		assertTrue(wide.isCellAlive(2, 2) && wide.isCellAlive(4, 2));
		assertFalse(wide.isCellAlive(2, 3));
		wide.clear();
		assertEquals(new GameField(10, 10).toString(), wide.toString());

		GameField first = new GameField(6, 3);
		GameField second = new GameField(6, 3);
		first.setBooleanInitializer(new RandomBooleanInitializer(7));
		second.setBooleanInitializer(new RandomBooleanInitializer(7));
		first.createRandomField();
		second.createRandomField();
		// Equal arguments to the two initializers give equal fields, and the next assertion shows
		// that the random field is not empty.
		assertEquals(first.toString(), second.toString());
		assertNotEquals(new GameField(6, 3).toString(), first.toString());
	}

	@Test
	public void badShapesAndCoordinatesAreRefused() {
		GameField field = new GameField(50, 50);
		// On a 50 by 50 field the last index is 49, so a 3 by 3 block at 48 would reach 50; the 1
		// by 2 block at y 49 fails the same way.
		assertThrows(IllegalArgumentException.class, () -> field.insertSubField(new boolean[3][3], 48, 48));
		assertThrows(IllegalArgumentException.class, () -> field.insertSubField(new boolean[1][2], 0, 49));
		assertThrows(IllegalArgumentException.class, () -> new GameField(new boolean[0][0]));
		assertThrows(IllegalArgumentException.class, () -> new GameField(new boolean[3][0]));
		assertThrows(IllegalArgumentException.class, () -> new GameField(new boolean[][] { { true }, { true, false } }));
		assertThrows(IllegalArgumentException.class, () -> field.isCellAlive(50, 0));
		assertThrows(IllegalArgumentException.class, () -> field.setCellLiving(0, -1, true));
		// None of the refused calls changed the field.
		assertEquals(new GameField(50, 50).toString(), field.toString());
	}
}
