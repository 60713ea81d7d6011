package me.ralronor.modtools.commands;

import me.ralronor.modtools.ModTools;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_StaffChat implements CommandExecutor {

	private ModTools plugin;

	public CMD_StaffChat(ModTools plugin) {
		this.plugin = plugin;
	}

	/**
	 * The message goes to every online player with modtools.sc, including the sender. All the
	 * arguments are joined by single spaces. The & characters become § so senders can use color
	 * codes.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player)sender;



			if(p.hasPermission("modtools.sc")) {
				if(args.length > 0) {
					for(Player allp : Bukkit.getOnlinePlayers())
						if(allp.hasPermission("modtools.sc"))
							allp.sendMessage("§8[§3Staff§8] §e" + p.getName() + ":§f " + String.join(" ", args).replaceAll("&", "§"));
				}else
				{
					p.sendMessage("§cUsage: /sc <message>");
				}
			}else
			{
				p.sendMessage(plugin.noperm);
				return false;
			}

		return true;
	}

}
