Turbine.Shell.WriteLine("Alpha loaded")
